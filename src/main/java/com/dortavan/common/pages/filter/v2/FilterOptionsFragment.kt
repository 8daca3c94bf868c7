/*
 * Shows the options of one filter category and applies the user's choices through a
 * ProductListViewModel owned by another fragment. onCreate fetches that view model. onViewCreated
 * initializes it, wires the buttons, renders the options, attaches the LiveData observers and only
 * then refreshes. Tapping an option records its position and passes its key to the view model.
 * Each filterOptions emission swaps in the matching category and rebuilds the adapter, scrolling
 * back to the last clicked option; Size categories use a two-column grid and all others a
 * single-column list.
 */
package com.dortavan.common.pages.filter.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanvolix.ruelala.data.model.product.FilterCategory
import com.lanvolix.ruelala.data.model.product.FilterCategoryGroupOptions
import com.lanvolix.ruelala.data.model.product.FilterType
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.toolbar.showToolbar
import com.dortavan.common.model.ProductListLaunchParams
import com.dortavan.common.pages.adapters.decoration.GridSpacingDecoration
import com.dortavan.common.pages.filter.v2.adapters.MultiSelectOptionAdapter
import com.dortavan.common.pages.filter.v2.adapters.SizeOptionAdapter
import com.dortavan.common.viewmodel.product.ProductListViewModel

class FilterOptionsFragment(val launchParams: ProductListLaunchParams,
                            private var filterCategory: FilterCategory) :
        BaseFragment(), FilterOptionClickListener {

    /**
     * Scoped to the fragment found in onCreate rather than to this one, so its state lives as long
     * as that fragment does.
     */
    private lateinit var productListViewModel: ProductListViewModel

    private lateinit var filterPageOptionComponent: FilterPageOptionComponent
    private var linearLayoutManager : LinearLayoutManager? = null
    private var gridLayoutManager : GridLayoutManager? = null

    /**
     * last clicked position that gets updated via adapter
     */
    private var lastClickedPosition: Int = -1

    companion object {
        fun newInstance(launchParams: ProductListLaunchParams, filterCategory: FilterCategory): FilterOptionsFragment {
            return FilterOptionsFragment(launchParams, filterCategory)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes the view model owner from the fragment the navigation manager holds at position 2;
        // if there is none, the view model is left unset.
        val parentFragment = mActivity.navigationManager.getFragmentAtPosition(2)

        if (parentFragment != null) {
            productListViewModel =
                    ViewModelProvider(parentFragment).get(ProductListViewModel::class.java)
        }

    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        filterPageOptionComponent = FilterPageOptionComponent(inflater, container)
        return filterPageOptionComponent.render()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        productListViewModel.initialize(launchParams)

        filterPageOptionComponent.optionTitle?.text = filterCategory.displayName

        initializeButtons()
        renderOptions()

        observeLiveData()

        // Runs after observeLiveData, so the refreshed filterOptions and productCount reach the
        // observers and rerender this page.
        productListViewModel.refresh()
    }


    private fun initializeButtons() {
        // Clears the selections of this category only, then calls onFirstPage on the view model.
        filterPageOptionComponent.clearAll?.setOnClickListener {
            productListViewModel.filterCache.clearSelectedFiltersOfType(filterCategory)
            productListViewModel.onFirstPage()
        }

        filterPageOptionComponent.applyFiltersButton?.setOnClickListener {

            // Pops two back-stack entries, then restores resize mode, the bottom nav bar and the
            // toolbar; the close button below pops only one entry.
            mActivity.navigationManager.popBackStack()
            mActivity.navigationManager.popBackStack()

            activity?.let {
                val baseActivity = it as BaseActivity
                baseActivity.setAdjustResize()
                baseActivity.setBottomNavBarVisibility(true)
            }
            mActivity.showToolbar()

        }

        filterPageOptionComponent.closeButton?.setOnClickListener {
            mActivity.navigationManager.popBackStack()
        }

    }

    private fun observeLiveData() {
        productListViewModel.filterOptions.observe(viewLifecycleOwner) { categories ->
            //this filter categories is the entire list, we have to replace only the one that matches
            categories.forEach { category ->
                if(category.filterType == filterCategory.filterType) {
                    // Replacing the field means later renders and Clear all act on the updated
                    // category.
                    filterCategory = category
                    renderOptions()
                }
            }
        }

        productListViewModel.productCount.observe(viewLifecycleOwner) { productCount ->
            filterPageOptionComponent.updateFilterCount(productCount)
        }
    }

    private fun renderOptions() {

        when (filterCategory.filterType) {
            FilterType.Size -> {

                val sizeOptionAdapter = SizeOptionAdapter(this)
                // A Size category must be a FilterCategoryGroupOptions for this cast to succeed.
                val optionGroup = filterCategory as FilterCategoryGroupOptions

                // Selections come from the view model, so a rebuilt adapter shows the current
                // choices.
                sizeOptionAdapter.setDataSource(optionGroup.options, productListViewModel.getSelectedFilters())

                gridLayoutManager = GridLayoutManager(requireContext(), 2)

                // view type 0 spans the full row, all other types take one cell
                gridLayoutManager!!.spanSizeLookup =
                        object : GridLayoutManager.SpanSizeLookup() {
                            // For example, a type-0 item at position 0 takes both columns, and the
                            // size cells after it fill two per row.
                            override fun getSpanSize(position: Int): Int {
                                return if (sizeOptionAdapter.getItemViewType(position) != 0) 1 else 2
                            }
                        }

                //add spacing between grid cells
                val spacing = GridSpacingDecoration(2, 0, true)

                filterPageOptionComponent.filterOptionRecyclerView?.layoutManager = gridLayoutManager
                filterPageOptionComponent.filterOptionRecyclerView?.addItemDecoration(spacing)
                filterPageOptionComponent.filterOptionRecyclerView?.adapter = sizeOptionAdapter
                // After a tap, the rebuilt grid scrolls the clicked option to the top edge.
                gridLayoutManager?.scrollToPositionWithOffset(lastClickedPosition, 0)

            }
            else -> {
                // Every other filter type gets a single-column list that is given the whole
                // category.
                val optionAdapter = MultiSelectOptionAdapter(this)
                optionAdapter.setDataSource(filterCategory, productListViewModel.getSelectedFilters())

                linearLayoutManager = LinearLayoutManager(requireContext())
                filterPageOptionComponent.filterOptionRecyclerView?.layoutManager = linearLayoutManager
                filterPageOptionComponent.filterOptionRecyclerView?.adapter = optionAdapter
                linearLayoutManager?.scrollToPositionWithOffset(lastClickedPosition, 0)

            }
        }

    }

    /**
     * Called by the adapters. The position is stored before the view model is updated, so a
     * rerender from a later filterOptions emission can scroll back to it.
     */
    override fun onOptionSelected(optionKey: String, optionPosition: Int) {
        lastClickedPosition = optionPosition
        productListViewModel.updateOptionSelected(optionKey)
    }



}
