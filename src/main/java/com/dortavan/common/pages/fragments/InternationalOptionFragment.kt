/*
 * Shows a searchable list of international options loaded through ESWViewModel, and stores the
 * option the user picks. onViewCreated builds the adapter and wires the search box. It starts
 * observing eswInformation before requesting a fetch, and a SUCCESS result fills the list and
 * marks the cached selection. Typing runs a search, and the adapter is then refilled from the view
 * model's filteredInformation on the main thread. An empty query restores the full list, or
 * fetches again if no data has loaded yet. Selecting an option saves it in the application's
 * internationalCache and starts the FX rate service, then goes back when that service reports a
 * result.
 */
package com.dortavan.common.pages.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvolix.ruelala.data.model.esw.InternationalInformation
import com.lanvolix.ruelala.data.vm.status.ResourceStatus
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.databinding.PageViewInternationalSelectionBinding
import com.dortavan.common.pages.adapters.international.SelectInternationalInfoAdapter
import com.dortavan.common.viewmodel.esw.ESWViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers

class InternationalOptionFragment : BaseFragment(), SelectInternationalInfoAdapter.SelectionListener {
    private lateinit var eswViewModel: ESWViewModel
    private lateinit var pageActivity: BaseActivity
    private val subscription = CompositeDisposable()
    /**
     * Kept inside the composite, so an in-flight search is disposed either when the next one
     * replaces it or in onDestroy.
     */
    private val searchSubscription = SerialDisposable().also { subscription.add(it) }
    /**
     * Stays null until onViewCreated; every use goes through a safe call.
     */
    var adapter: SelectInternationalInfoAdapter? = null
    private lateinit var binding: PageViewInternationalSelectionBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An unchecked cast, so a host that is not a BaseActivity throws ClassCastException.
        pageActivity = context as BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, not to the activity.
        eswViewModel = ViewModelProvider(this).get(ESWViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PageViewInternationalSelectionBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = SelectInternationalInfoAdapter(requireContext(), binding.internationalOptionRecyclerView.id)
        adapter?.setListener(this)
        binding.internationalOptionRecyclerView.adapter = adapter
        binding.internationalOptionRecyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.internationalSearchInput.addTextChangedListener(getSearchTextWatcher())

        // Clearing the text also fires the watcher's empty branch, which hides this button and
        // resets the list.
        binding.internationalSearchClear.setOnClickListener {
            binding.internationalSearchInput.text?.clear()
            clear()
        }
        // The observer is registered before the fetch, so the LOADING state reaches showLoading.
        observeLiveData()
        eswViewModel.fetchInternationalInformation()
    }

    override fun onDestroy() {
        subscription.dispose()
        super.onDestroy()
    }

    private fun getSearchTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                when {
                    // Typing "fr" runs queryCountries("fr") and shows the clear button; deleting
                    // back to "" calls clear() and hides it again.
                    s.isNullOrEmpty() -> {
                        clear()
                        binding.internationalSearchClear.visibility = View.GONE
                    }
                    else -> {
                        queryCountries(s.toString())
                        binding.internationalSearchClear.visibility = View.VISIBLE
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        }
    }

    /**
     * Each call replaces and disposes the previous search. The adapter reads eswViewModel.filteredInformation, not the
     * emitted value.
     */
    fun queryCountries(query: String) {
        // The value the search emits is ignored; only its completion triggers the adapter refresh.
        searchSubscription.set(eswViewModel.search(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adapter?.setSearchQuery(query)
                    if (adapter != null) {
                        adapter?.setInformation(eswViewModel.filteredInformation)
                    }
                })
    }

    private fun clear() {
        // Reuses the already loaded list when the last result was SUCCESS, and expects that result
        // to carry data. Otherwise it refetches, and the list then arrives through the observer.
        val resource = eswViewModel.eswInformation.value
        if (resource?.status == ResourceStatus.SUCCESS) {
            adapter?.setSearchQuery("")
            val information = eswViewModel.eswInformation.value?.data
            if (adapter != null) {
                adapter?.setInformation(information!!)
            }
        } else {
            eswViewModel.fetchInternationalInformation()
        }
    }

    private fun observeLiveData() {
        // Bound to the view's lifecycle, so updates stop once the view is destroyed.
        eswViewModel.eswInformation.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                ResourceStatus.LOADING -> {
                    showLoading()
                }
                ResourceStatus.SUCCESS -> {
                    hideLoading()
                    val information = resource.data
                    // The current selection is set before the items, so the list is drawn with the
                    // cached choice marked.
                    adapter?.setSelectedInformation(BaseApplication.getInstance().internationalCache.internationalInformation)
                    if (information != null) {
                        adapter?.setInformation(information)
                    }
                }
                else -> hideLoading()
            }
        }
    }

    /**
     * The loading indicator stays up until the FX rate service calls back; the result code and
     * data are not inspected.
     */
    override fun onInternationalOptionSelected(internationalInformation: InternationalInformation) {
        showLoading()
        // The choice is cached before the service starts, so it is already stored even if the
        // service never reports back.
        BaseApplication.getInstance().internationalCache.internationalInformation = internationalInformation
        // Handler() binds to the calling thread's looper, so onReceiveResult runs on that thread.
        BaseApplication.getInstance().startFxRateServiceForESW(internationalInformation, object : ResultReceiver(Handler()) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                hideLoading()
                // Does nothing if the fragment has already left its activity.
                activity?.onBackPressed()
            }
        })
    }
}
