/*
 * Shows a top-level category list fed by CategoriesViewModel and leaves item taps, search taps and
 * the title to subclasses through abstract hooks. When the view is created, it gets the view
 * model, passes it any deep link found in the hosting activity's intent, and sets up the list with
 * the shared adapter. It then observes two LiveData streams: category results fill the adapter,
 * show a retry screen or go to handleLoading, and deep-link results go to showProductList. The
 * search input and clear button are looked up in the activity's layout, not the fragment's. While
 * the fragment is resumed, the keyboard does not resize the window.
 */
package com.dortavan.common.categories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.model.search.Category
import com.dortavan.common.R
import com.dortavan.common.activity.deeplink.deepLinkParts
import com.dortavan.common.activity.deeplink.uriParts
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.model.analytics.AnalyticsScreenInfo
import com.dortavan.common.model.analytics.FirebaseAnalyticsProvider

abstract class BaseCategoriesFragment : BaseFragment() {

    /**
     * Set in onAttach; attaching to any host that is not a BaseActivity throws.
     */
    protected var parentActivity: BaseActivity? = null

    private lateinit var categoriesList: RecyclerView

    /**
     * Looked up lazily in the activity's views by showLoading or initializeSearchInput, so it
     * stays null until one of them runs.
     */
    protected var searchInput: EditText? = null

    /**
     * Taken from the activity layout in onViewCreated and set back to null in onDestroyView.
     */
    private var clearButton: View? = null

    /**
     * A row tap first lets the subclass show the sub-categories, then logs the tap to Firebase and
     * tags a screen view. isCategoryBackgroundCornersRounded is called while the base constructor
     * runs, so an override must not read the subclass's own fields.
     */
    protected val adapter = CategoriesAdapter(isCategoryBackgroundCornersRounded()) { category ->
        displaySubCategories(category)
        FirebaseAnalyticsProvider.divisionTapped(category)
        trackTealiumEvent(category)
    }

    private lateinit var viewModel: CategoriesViewModel

    /**
     * The template's name and group2 are format strings that take the category name; with a
     * template such as "Shop %s" and category "Shoes", both become "Shop Shoes".
     */
    private fun trackTealiumEvent(category: Category) {
        val info = AnalyticsScreenInfo(AnalyticsEvents.AnalyticsScreen.ShopByCategoryTab.info)
        info.name = info.name.format(category.name)
        info.group2 = info.group2.format(category.name)
        tagAnalyticsScreen(info)
    }

    override
    fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_categories, container, false)

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment, so it outlives configuration changes of the
        // fragment.
        viewModel = ViewModelProviders.of(this).get(CategoriesViewModel::class.java)
        // Intent extras and the data URI are handed over together, and uriParts is null when the
        // intent has no data URI; any match comes back later through observeDeepLinkParams.
        activity?.intent?.let {
            val topNavDeepLinkParts = it.deepLinkParts()
            val uriParts = it.data?.let { return@let it.uriParts() }
            viewModel.checkForDeepLink(topNavDeepLinkParts, uriParts)
        }

        categoriesList = view.findViewById(R.id.categories_list)

        with(categoriesList) {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BaseCategoriesFragment.adapter
            val divider = ContextCompat.getDrawable(
                this@BaseCategoriesFragment.requireContext(),
                R.drawable.divider_category_item
            )
            // The divider is added only when the drawable resolves.
            divider?.let {
                val dividerItemDecoration = DividerItemDecoration(
                    this@BaseCategoriesFragment.context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(it)
                }
                addItemDecoration(dividerItemDecoration)
            }
        }

        clearButton = activity?.findViewById(R.id.view_clear_button)

        observeLiveData()
    }

    override
    fun onDestroyView() {
        clearButton = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A failed cast is rethrown with a message naming the class the host must be.
            parentActivity = context as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must be an instance of ${BaseActivity::class.java.canonicalName}")
        }
        tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.ShopByCategoryMain.info)
        setTitle()
    }

    override fun onResume() {
        super.onResume()
        // onPause restores ADJUST_RESIZE, so this setting holds only while the fragment is
        // resumed.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setTitle()
    }

    override fun onRevealed() {
        super.onRevealed()
        setTitle()
    }

    override fun showLoading() {
        super.showLoading()
        // Input is disabled while loading, and hideLoading enables it again.
        if (searchInput == null) searchInput = activity?.findViewById(R.id.view_search_input)
        searchInput?.isEnabled = false
    }

    override fun hideLoading() {
        super.hideLoading()
        setTitle()
        searchInput?.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onDestroy() {
        // onDestroyView has already cleared clearButton by now, so normally this only empties the
        // search text.
        onClearButtonClick()
        super.onDestroy()
    }

    private fun observeLiveData() {
        // Success replaces the whole list, Failure pushes a retry screen, and Loading passes its
        // flag to the subclass.
        viewModel.observeCategories().observe(this, Observer { result ->
            when (result) {
                is ApiResult.Success -> {
                    adapter.categories = result.data
                }
                is ApiResult.Failure -> showRetry()
                is ApiResult.Loading -> handleLoading(result.isLoading)
            }
        })
        viewModel.observeDeepLinkParams().observe(this, Observer(::showProductList))
    }

    private fun showRetry() {
        // The retry action asks the view model for categories again; whether a retry screen is
        // actually pushed is up to the navigation manager.
        parentActivity?.navigationManager?.pushRetryFragmentIfRequired { viewModel.getCategories() }
    }

    abstract fun handleLoading(isLoading: Boolean)

    abstract fun openSearch()

    abstract fun showProductList(categoryTrail: List<Category>)

    abstract fun displaySubCategories(category: Category)

    abstract fun isCategoryBackgroundCornersRounded(): Boolean

    abstract fun setTitle()

    fun onClearButtonClick() {
        searchInput?.text?.clear()
        clearButton?.visibility = View.GONE
    }

    protected fun initializeSearchInput() {
        if (searchInput == null) searchInput = activity?.findViewById(R.id.view_search_input)

        // Any tap or touch on the input opens search instead of editing, and the touch listener
        // returns true to consume the event. If the input can't be found, the method returns
        // before wiring the clear button.
        searchInput?.run {
            clearFocus()
            setOnClickListener { openSearch() }
            setOnTouchListener { _, _ ->
                openSearch()
                true
            }
        } ?: return

        // Nothing is wired when the activity has no clear button.
        clearButton?.run {
            setOnClickListener { onClearButtonClick() }
        } ?: return
    }
}
