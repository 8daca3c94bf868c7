/*
 * Implements PLPComponent by inflating the plp_component layout once and binding it. Each widget
 * property is a getter into that binding, and each update method only sets visibility, text or
 * listeners on those views. A nested messaging layout gets its own binding and takes turns with
 * the product list on screen. User actions go to the ProductListPageClickListener: sort choices,
 * filter taps and the empty-list button. These reach the listener only after initializeFilterBar
 * or setMessagingInformation has installed the handlers.
 */
package com.dortavan.common.pages.plp.components

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.lanvolix.ruelala.data.model.product.SortOption
import com.dortavan.common.R
import com.dortavan.common.databinding.PlpComponentBinding
import com.dortavan.common.databinding.ViewPlpMessagingBinding
import com.dortavan.common.pages.adapters.SortSpinnerAdapter
import com.dortavan.common.pages.plp.ProductListPageClickListener
import com.dortavan.common.util.getResourceString

class ProductListPageComponent(val inflater: LayoutInflater,
                               val listener: ProductListPageClickListener,
                               container: ViewGroup?) : PLPComponent {
    /**
     * Inflated with attachToRoot set to false, so the caller has to add pageView to a parent
     * itself.
     */
    override val pageView: View = inflater.inflate(R.layout.plp_component, container, false)
    private val binding = PlpComponentBinding.bind(pageView)
    /**
     * The messaging views live in a child view found by id, so they are bound separately over that
     * subtree.
     */
    private val messagingBinding = ViewPlpMessagingBinding.bind(binding.root.findViewById(R.id.plp_messaging_layout))

    override val sortSpinner: Spinner
        get() {
            return binding.sortSpinner
        }

    override val filterButton: LinearLayout
        get() {
            return binding.filterButton
        }

    override val productListRecyclerView: RecyclerView
        get() {
            return binding.plpRecyclerView
        }

    override val selectedCategoriesRecyclerView: RecyclerView
        get() {
            return binding.selectedCategoriesRecyclerView
        }

    override val categoriesRecyclerView: RecyclerView
        get() {
            return binding.categoriesRecyclerView
        }

    override val progressBar: ProgressBar?
        get() = null

    override val toolbar: AppBarLayout
        get() {
            return binding.plpAppBar
        }

    /**
     * Works as a decision table. With visible=true and experience=false, totalProducts=1 and
     * filtersApplied=false hides both controls. With totalProducts=5 and filterCount=0, only the
     * spinner shows. Only visible=false also hides the item count and its label, which the other
     * branches leave as they are.
     */
    override fun updateFilterVisibility(totalProducts: Int, filterCount: Int, filtersApplied: Boolean, experience: Boolean, visible: Boolean) {
        if (visible) {
            if (!experience) {
                // With exactly one product the spinner is always hidden, and the filter button
                // stays only if filters are already applied.
                if (totalProducts == 1) {
                    if (filtersApplied) {
                        filterButton.visibility = View.VISIBLE
                    } else {
                        filterButton.visibility = View.GONE
                    }
                    sortSpinner.visibility = View.GONE
                } else {
                    // In this branch filterCount decides the button, not filtersApplied.
                    if (filterCount == 0) {
                        filterButton.visibility = View.GONE
                    } else {
                        filterButton.visibility = View.VISIBLE
                    }
                    sortSpinner.visibility = View.VISIBLE
                }
            } else {
                // Experience pages hide both controls whatever the counts are.
                sortSpinner.visibility = View.GONE
                filterButton.visibility = View.GONE
            }
        } else {
            filterButton.visibility = View.GONE
            sortSpinner.visibility = View.GONE
            binding.itemCount.visibility = View.GONE
            binding.itemText.visibility = View.GONE
        }
    }

    /**
     * The messaging block and the product list take turns: showing one hides the other. This sets
     * the button VISIBLE, so an empty buttonText keeps the button hidden only if
     * setMessagingInformation runs after this call.
     */
    override fun setMessagingVisibility(visible: Boolean) {
        if (visible) {
            messagingBinding.messagingTitle.visibility = View.VISIBLE
            messagingBinding.messagingMessage.visibility = View.VISIBLE
            messagingBinding.keepShoppingButton.visibility = View.VISIBLE
            binding.plpRecyclerView.visibility = View.GONE
        } else {
            messagingBinding.messagingTitle.visibility = View.GONE
            messagingBinding.messagingMessage.visibility = View.GONE
            messagingBinding.keepShoppingButton.visibility = View.GONE
            binding.plpRecyclerView.visibility = View.VISIBLE
        }
    }

    override fun setMessagingInformation(title: String, message: String, buttonText: String) {
        messagingBinding.messagingTitle.text = title
        messagingBinding.messagingMessage.text = message
        // A non-empty label shows the button and sends taps to listener.onEmptyListButtonPressed,
        // replacing any earlier click handler.
        if (buttonText.isNotEmpty()) {
            messagingBinding.keepShoppingButton.visibility = View.VISIBLE
            messagingBinding.keepShoppingButton.text = buttonText
            messagingBinding.keepShoppingButton.setOnClickListener { listener.onEmptyListButtonPressed() }
        } else {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout.
            messagingBinding.keepShoppingButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Only exactly 1 gets the singular string; 0 and every other count get the plural.
     */
    override fun updateCount(totalProducts: Int) {
        if (totalProducts == 1) {
            binding.itemText.text = getResourceString(R.string.style)
        } else {
            binding.itemText.text = getResourceString(R.string.styles)
        }
        binding.itemText.visibility = View.VISIBLE
        binding.itemCount.visibility = View.VISIBLE
        // %,d adds locale grouping separators; for example, 12345 becomes 12,345 in an English
        // locale.
        binding.itemCount.text = String.format("%,d", totalProducts)
    }

    /**
     * Zero and negative counts are both passed as 0, so a negative value never reaches the badge.
     */
    override fun updateFiltersApplied(filterCount: Int) {
        if (filterCount > 0) {
            binding.filterCount.updateCount(filterCount)
        } else {
            binding.filterCount.updateCount(0)
        }
        // The icon is reset to ic_filter on every call, whatever the count.
        binding.filterIcon.setImageResource(R.drawable.ic_filter)
    }

    /**
     * Sets the adapter, the preselected position and both handlers. Until this runs, neither the
     * spinner nor the filter button reports to listener.
     */
    override fun initializeFilterBar(adapter: SortSpinnerAdapter, selectedOptionPosition: Int) {
        sortSpinner.adapter = adapter
        sortSpinner.setSelection(selectedOptionPosition)
        sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each adapter item must be a SortOption and parent must be non-null, or the cast
                // throws. Only the option's value is passed on.
                listener.onSortOptionClicked((parent?.getItemAtPosition(position) as SortOption).value)
            }
        }

        filterButton.setOnClickListener {
            listener.onFilterClicked()
        }
    }

    override fun updateSelectedCategoriesVisibility(isVisible: Boolean) {
        if (isVisible) {
            selectedCategoriesRecyclerView.visibility = View.VISIBLE
            selectedCategoriesRecyclerView.animate()?.alpha(1f)
        } else {
            // The visibility line below runs as soon as the fade starts, so hiding makes the view
            // GONE at once and leaves its alpha at 0 until the show branch animates it back to 1.
            selectedCategoriesRecyclerView.animate()?.alpha(0f)
        }
        selectedCategoriesRecyclerView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Resets only the app bar, making it visible and expanded; list, count and messaging state are
     * untouched.
     */
    override fun clear() {
        binding.plpAppBar.visibility = View.VISIBLE
        binding.plpAppBar.setExpanded(true)
    }

    /**
     * A null title leaves the title view empty.
     */
    override fun setTitle(title: String?) {
        binding.plpTitle.text = title
    }

}
