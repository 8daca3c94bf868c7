/*
 * Shows the filter categories for a product list and lets the user open, clear or toggle them. The
 * fragment shares its ProductListViewModel with the fragment below it on the navigation stack, so
 * every change made here is the same state that the list screen reads. onCreate gets the view
 * model, and onViewCreated initializes it, wires the category list and the buttons, draws the
 * selected-option chips and starts observing. Tapping a category pushes FilterOptionsFragment, and
 * tapping a chip updates the view model, whose filterOptions LiveData then redraws both lists.
 * Apply and close both pop the fragment and undo the toolbar, bottom bar and soft-input changes
 * made on entry.
 */
package com.dortavan.common.pages.filter.v2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.product.FilterCategory
import com.lanvolix.ruelala.data.model.product.FilterType
import com.dortavan.common.R
import com.dortavan.common.analytics.tagAnalyticsScreen
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.toolbar.hideToolbar
import com.dortavan.common.base.toolbar.showToolbar
import com.dortavan.common.event.AnalyticsEvents
import com.dortavan.common.model.ProductListLaunchParams
import com.dortavan.common.pages.filter.v2.adapters.SelectedFiltersAdapter
import com.dortavan.common.viewmodel.product.ProductListViewModel
import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchType

/**
 * Implements SelectedClickListener so that chip taps in the selected row come back to
 * onSelectedOptionClicked. launchParams both initializes the view model and goes into each
 * FilterOptionsFragment.
 */
class FilterPageFragment(private val launchParams: ProductListLaunchParams) : BaseFragment(),
    SelectedFiltersAdapter.SelectedClickListener {
    private lateinit var filterPageComponent: FilterPageComponent
    private lateinit var productListViewModel: ProductListViewModel
    private lateinit var filterOptionAdapter: FilterOptionAdapter
    private lateinit var selectedFilterOptionAdapter: SelectedFiltersAdapter

    // Position of the last clicked selected option; the horizontal RecyclerView is scrolled
    // back to it with scrollToPositionWithOffset() when the selected options are rendered again
    private var lastSelectedOptionPosition = 0

    /**
     * True only for a boutique launch; it decides whether the hide-sold-out row is appended to the
     * category list.
     */
    private val showSoldOut: Boolean = launchParams.launchType == ProductListViewLaunchType.BOUTIQUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is taken from the previous fragment's scope, so both screens hold one
        // instance. It is only assigned when a previous fragment exists, and every later use of
        // productListViewModel depends on that.
        mActivity.navigationManager.getPreviousFragment()?.let {
            productListViewModel = ViewModelProvider(it).get(ProductListViewModel::class.java)
        }

        tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.FiltersSelected.info)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The component must exist before render(), because the buttons, lists and count label
        // used later all come from it.
        filterPageComponent = FilterPageComponent(inflater, container)

        // Pan mode stays in effect until apply or close switches the activity back to resize.
        activity?.let {
            (it as BaseActivity).setAdjustPan()
        }

        return filterPageComponent.render()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is initialized before the observers are attached in observeLiveData.
        productListViewModel.initialize(launchParams)

        filterOptionAdapter = FilterOptionAdapter(requireContext(), R.layout.adapter_simple_list_item, R.id.simpleListOptionName)

        initializeButtons()

        filterPageComponent.filterOptionsListView?.adapter = filterOptionAdapter
        filterPageComponent.filterOptionsListView?.divider = null
        // The position indexes data, which can end with the appended hide-sold-out row. That row
        // is toggled by its own switch, so a tap on it opens nothing.
        filterPageComponent.filterOptionsListView?.setOnItemClickListener { parent, view, position, id ->
            val category = filterOptionAdapter.data[position]

            if (category.filterType != FilterType.HideSoldOut) {
                val filtersOptionsFragment = FilterOptionsFragment.newInstance(launchParams, category)
                mActivity.navigationManager.pushFragment(filtersOptionsFragment)
            }
        }

        // This adapter must be created before renderSelectedOptions, which fills it and attaches
        // it.
        selectedFilterOptionAdapter = SelectedFiltersAdapter(this)

        renderSelectedOptions()
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()


        // Resetting here means the chip row starts at its first item after returning from an
        // options screen.
        lastSelectedOptionPosition = 0


        if (activity != null) {
            mActivity.hideToolbar()

            (activity as BaseActivity).setBottomNavBarVisibility(false)
        }
    }

    private fun initializeButtons() {
        // Reset clears the selections and onFirstPage restarts paging. The filterOptions observer
        // then hides the chip row and Clear All.
        filterPageComponent.clearAll?.setOnClickListener {
            //clear the selected options
            productListViewModel.reset()
            productListViewModel.onFirstPage()
        }

        // Apply and close run the same steps: leave the screen, restore resize mode, and show the
        // toolbar and the bottom navigation bar again.
        filterPageComponent.applyFiltersButton?.setOnClickListener {
            mActivity.navigationManager.popBackStack()

            activity?.let {
                (it as BaseActivity).setAdjustResize()
            }

            mActivity.showToolbar()

            (activity as BaseActivity).setBottomNavBarVisibility(true)
        }

        filterPageComponent.closeButton?.setOnClickListener {
            mActivity.navigationManager.popBackStack()

            activity?.let {
                (it as BaseActivity).setAdjustResize()
            }

            mActivity.showToolbar()

            (activity as BaseActivity).setBottomNavBarVisibility(true)
        }
    }

    private fun observeLiveData() {
        // Removing a chip or clearing changes filterOptions, so the selected row is redrawn here
        // as well as in onViewCreated.
        productListViewModel.filterOptions.observe(viewLifecycleOwner) {
            filterOptionAdapter.setOptions(it)
            filterOptionAdapter.notifyDataSetChanged()

            //in case an option is removed
            renderSelectedOptions()
        }

        // The product count for the current filters goes to the component's count display.
        productListViewModel.productCount.observe(viewLifecycleOwner) {
            filterPageComponent.updateFilterCount(it)
        }
    }

    private fun renderSelectedOptions() {
        val selectedOptions = productListViewModel.getSelectedFilters()

        // A null and an empty list are treated alike: no chips and no Clear All.
        if (selectedOptions.isNullOrEmpty()) {
            filterPageComponent.clearAll?.visibility = View.GONE

            filterPageComponent.renderFilterOptionsApplied(false)
        } else {
            filterPageComponent.clearAll?.visibility = View.VISIBLE

            filterPageComponent.renderFilterOptionsApplied(true)

            selectedFilterOptionAdapter.setSelected(selectedOptions)

            // A new horizontal layout manager is set on each render before it is scrolled.
            filterPageComponent.selectedFilterOptionsListView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

            //if one is removed, move the position back, just in case
            if (lastSelectedOptionPosition >= selectedOptions.size) {
                // This keeps the scroll target in range. For example, with 3 chips left and a
                // saved position of 4, the position becomes 2. The empty case never reaches here,
                // so the result is never below 0.
                lastSelectedOptionPosition = selectedOptions.size - 1
            }

            (filterPageComponent.selectedFilterOptionsListView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(lastSelectedOptionPosition, 0)
            // The adapter is attached after the scroll target is set.
            filterPageComponent.selectedFilterOptionsListView?.adapter = selectedFilterOptionAdapter
        }
    }

    /**
     * The view model removes or toggles the option by its key. The position is saved so that the
     * next render scrolls the chip row back to where the user tapped.
     */
    override fun onSelectedOptionClicked(optionKey: String, position: Int) {
        productListViewModel.updateOptionSelected(optionKey)

        lastSelectedOptionPosition = position
    }

    /**
     * An inner class, so it can read showSoldOut, getString and the view model. getCount and
     * getView read from data, not from ArrayAdapter's own list.
     */
    private inner class FilterOptionAdapter(context: Context, @LayoutRes val layoutId: Int, @IdRes resourceId: Int): ArrayAdapter<FilterCategory>(context, layoutId, resourceId) {
        var data: MutableList<FilterCategory> = mutableListOf()

        fun setOptions(options: List<FilterCategory>) {
            // Each call replaces the list, so the extra row is appended once per update and never
            // piles up.
            data = options.toMutableList()

            if (showSoldOut) {
                // This category is built here rather than taken from the view model's list, and it
                // is named with the HideSoldOut local name.
                val mocked = FilterCategory()
                mocked.displayName = getString(R.string.hide_sold_out_option_title)
                mocked.filterName = FilterType.HideSoldOut.localName
                data.add(mocked)
            }
        }

        override fun getCount(): Int {
            return data.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val filterCategory = data[position]

            // Rows are recycled, so both branches below set the switch and chevron visibility
            // explicitly. Otherwise a reused row could keep the other kind's widgets.
            val v = convertView ?: LayoutInflater.from(context).inflate(layoutId, parent, false)

            val nameTextView = v.findViewById<TextView>(R.id.simpleListOptionName)
            val chevronImageView = v.findViewById<ImageView>(R.id.simpleOptionChevron)
            val soldOutSwitch = v.findViewById<SwitchCompat>(R.id.simpleOptionSwitch)

            nameTextView?.text = filterCategory.displayName

            if (filterCategory.filterType == FilterType.HideSoldOut) {
                soldOutSwitch?.visibility = View.VISIBLE

                chevronImageView?.visibility = View.GONE


                //reflect the current hide sold out state on the switch
                soldOutSwitch?.isChecked = productListViewModel.isHideSoldOut()

                // Each bind replaces the listener, and each toggle writes straight to the view
                // model.
                soldOutSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                    productListViewModel.setHideSoldOut(isChecked)
                }
            } else {
                // Ordinary categories show a chevron, because tapping them opens the options
                // screen.
                soldOutSwitch?.visibility = View.GONE

                chevronImageView?.visibility = View.VISIBLE
            }

            return v
        }
    }
}
