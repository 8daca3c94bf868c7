/*
 * Shows a two-row list for the shipping destination and the currency, keeps it in step with the
 * activity-shared country and currency view models and the border-free cache, and pushes the
 * matching picker screen when a row is tapped. The fragment has to come from newInstance, which
 * sets the view and the initiating source. onViewCreated builds the adapter, then shows any
 * country already in the view model, attaches observers, and finally copies the cached values into
 * both view models. The observers write each accepted change back into the cache and refresh the
 * rows. The adapter keeps a fixed list in which index 0 is the country row and index 1 is the
 * currency row.
 */
package com.dortavan.common.pages.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.lornelio.ruelala.core.constant.Constants
import com.lanvolix.ruelala.data.event.InternationalOptionCategory
import com.lanvolix.ruelala.data.model.borderfree.Country
import com.lanvolix.ruelala.data.model.borderfree.CurrencyModel
import com.lanvolix.ruelala.data.vm.CountryViewModel
import com.lanvolix.ruelala.data.vm.CurrencyViewModel
import com.lanvolix.ruelala.data.vm.status.ResourceStatus
import com.dortavan.common.R
import com.dortavan.common.analytics.InternationalOptionSource
import com.dortavan.common.analytics.trackInternationalOptionTapped
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.model.CountryCurrencyOption
import com.dortavan.common.pages.views.CountryCurrencyOptionView
import com.dortavan.common.util.getResource
import com.dortavan.common.util.getResourceString
import com.dortavan.common.widget.CustomFontTextView
import java.util.Locale

class CountryCurrencyOptionFragment : BaseFragment() {

    /**
     * Set only by newInstance. onCreateView, onViewCreated and onRevealed all dereference it, so
     * it must be assigned before the fragment is shown.
     */
    private lateinit var mView: CountryCurrencyOptionView

    private lateinit var adapter: CountryCurrencyOptionAdapter

    private val shippingDestinationTitle =  "Shipping destination"
    private val currencyTitle = "Currency"
    /**
     * Holds the chosen country and currency. The observers write to it, and checkSelectCountry
     * reads the country from it to decide whether the currency picker may open.
     */
    private val mCache = BaseApplication.getInstance().borderFreeCache
    private lateinit var mInitiatingSource: InternationalOptionSource

    /**
     * Scoped to the host activity, so other fragments in the same activity that request these view
     * models get the same instances and the same selected values.
     */
    private val mCountryViewModel by activityViewModels<CountryViewModel>()
    private val mCurrencyViewModel by activityViewModels<CurrencyViewModel>()

    override fun onRevealed() {
        mView.setTitle(getResourceString(R.string.action_bar_title_country_currency))
    }

    companion object {
        fun newInstance(view: CountryCurrencyOptionView, source: InternationalOptionSource): CountryCurrencyOptionFragment {
            val fragment = CountryCurrencyOptionFragment()
            fragment.mView = view
            fragment.mInitiatingSource = source
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The layout comes from the supplied view; the value returned by super is not used.
        return mView.initialize(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The item layout comes from the view, and the resource id handed to ArrayAdapter is the
        // text view that shows the selected value.
        adapter = CountryCurrencyOptionAdapter(context!!, mView.adapterLayoutId, R.id.country_currency_option_selected)
        mView.optionListView.adapter = adapter
        mView.viewCreated(this)

        // The order matters: the view model's current country is shown first, then the observers
        // attach, and last the cache values are pushed into the view models, which fires the
        // observers with those values.
        getSelectedCountry()
        initializeListeners()
        retrieveSelectedFromCache()
    }

    /**
     * The position indexes the adapter's fixed list, so 0 opens the country picker and 1 the
     * currency check. The tap is tracked before the activity type is checked.
     */
    fun handleOptionClick(positon: Int) {
        val activity = activity

        val category = adapter.getSelectedOption(positon).category
        trackInternationalOptionTapped(category, mInitiatingSource)

        if (activity is BaseActivity) {
            when (adapter.getSelectedOption(positon).category) {
                InternationalOptionCategory.Country -> {
                    navigateToSelectCountry()
                }

                InternationalOptionCategory.Currency -> {
                    checkSelectCountry()
                }

                else -> {}
            }
        }
    }

    private fun checkSelectCountry() {
        // While the cached country is the US, the currency picker does not open and a snack is
        // shown instead.
        if (mCache.country.isUSA()) {
            mView.showUSSelectedSnack()
        } else {
            navigateToSelectCurrency()
        }
    }

    /**
     * The activity is cast without a check here; the only caller is handleOptionClick, which has
     * already checked that it is a BaseActivity.
     */
    private fun navigateToSelectCountry() {
        val activity = activity

        (activity as BaseActivity).navigationManager.pushFragment(SelectCountryFragment.newInstance(mView.selectCountryView, mInitiatingSource))
    }


    private fun navigateToSelectCurrency() {
        val activity = activity

        (activity as BaseActivity).navigationManager.pushFragment(SelectCurrencyFragment.newInstance(mView.selectCurrencyView, mInitiatingSource))
    }

    /**
     * The cache takes precedence over what the view models held. Writing its values into them
     * fires the observers, which store the same values back into the cache.
     */
    private fun retrieveSelectedFromCache() {

        val selectedCountry = mCache.country
        updateSelectedCountry(selectedCountry)
        mCountryViewModel.setSelectedCountry(selectedCountry)

        val selectedCurrency = mCache.currency
        updateSelectedCurrency(selectedCurrency)
        mCurrencyViewModel.setSelectedCurrency(selectedCurrency)
    }

    private fun updateSelectedCountry(country: Country) {
        adapter.updateCountry(country)
    }

    private fun updateSelectedCurrency(currency: CurrencyModel) {
        adapter.updateCurrency(currency.code)
    }

    private fun initializeListeners() {
        // A null country is ignored. A non-null one replaces the cached country before the row is
        // refreshed.
        mCountryViewModel.selectedCountry.observe(this, Observer {
            if (it != null) {
                mCache.country = it
                updateSelectedCountry(it)
            }
        })

        // The currency arrives wrapped in a status. Only SUCCESS changes the cache and the row;
        // LOADING shows the loader, and ERROR hides it while the previous currency stays on
        // screen.
        mCurrencyViewModel.selectedCurrency.observe(this, Observer {
            if (it != null) {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        hideLoading()
                        mCache.currency = it.data!!
                        updateSelectedCurrency(it.data!!)
                    }

                    ResourceStatus.LOADING -> {
                        showLoading()
                    }

                    ResourceStatus.ERROR -> {
                        hideLoading()
                    }

                    else -> {}
                }
            }
        })
    }

    private fun getSelectedCountry() {
        // This reads the value synchronously. If it is null, the row keeps its US default until
        // the cache or an observer updates it.
        val country = mCountryViewModel.selectedCountry.value
        if (country != null) {
            updateSelectedCountry(country)
        }
    }

    /**
     * An inner class, so it can read the fragment's row titles.
     */
    private inner class CountryCurrencyOptionAdapter(context: Context, val layoutId: Int, resourceId: Int) : ArrayAdapter<CountryCurrencyOption>(context, layoutId, resourceId) {

        /**
         * This list object never changes; updates mutate its elements in place. The defaults are
         * US with the US flag and USD with no icon.
         */
        private val options =  listOf(
                CountryCurrencyOption(
                        1,
                        shippingDestinationTitle,
                        Constants.ISO_3166_2_COUNTRY_CODE_US,
                        InternationalOptionCategory.Country,
                        R.drawable.flag_us
                ),
                CountryCurrencyOption(
                        2,
                        currencyTitle,
                        Constants.ISO_CURRENCY_USD,
                        InternationalOptionCategory.Currency,
                        null
                )
        )

        init {
            // ArrayAdapter stores the same option objects, so getItem sees the in-place changes
            // once notifyDataSetChanged redraws the rows.
            addAll(options)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            super.getView(position, convertView, parent)

            val option = getItem(position)

            // A recycled row is reused; otherwise the row is inflated from the layout passed to
            // the constructor.
            val itemView = convertView ?: LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

            val title: CustomFontTextView?
            val selected: CustomFontTextView?
            val icon: ImageView?

            try {
                // A missing id yields null and that field is skipped. A view of a different type
                // under one of these ids throws, and that is rethrown with a hint about the id
                // definitions.
                title = itemView.findViewById(R.id.country_currency_option_title)
                selected = itemView.findViewById(R.id.country_currency_option_selected)
                icon = itemView.findViewById(R.id.selected_country_flag)
            } catch (e: Exception) {
                throw RuntimeException("Did you bind your adapter view to ids defined in common/values/ids?")
            }

            title?.text = option?.title

            selected?.text = option?.selectedOption

            // A row without an icon, such as the currency row, hides the image view.
            if (option?.icon == null) {
                icon?.visibility = View.GONE

            } else {
                icon?.visibility = View.VISIBLE

                icon?.setImageResource(option.icon!!)
            }

            return itemView
        }

        fun updateCountry(country: Country) {
            // For a country code "FR" the row shows "FR" and looks up a drawable named "flag_fr".
            // getIdentifier returns 0 when no such drawable exists.
            options[0].selectedOption = country.countryCode

            // Falls back to the generic flag when no drawable exists for the country code
            val iconId = getResource().getIdentifier(
                    "flag_${country.countryCode.toLowerCase(Locale.ROOT)}",
                    "drawable",
                    BaseApplication.getInstance().applicationPackageName)
            options[0].icon = if (iconId == 0) R.drawable.flag_zz else iconId

            this.notifyDataSetChanged()
        }

        /**
         * The currency row shows only the code, for example "EUR".
         */
        fun updateCurrency(currencyCode: String) {
            options[1].selectedOption = currencyCode

            this.notifyDataSetChanged()
        }

        /**
         * Only positions 0 and 1 exist; any other position throws IndexOutOfBoundsException.
         */
        fun getSelectedOption(pos: Int): CountryCurrencyOption {
            return options[pos]
        }
    }
}
