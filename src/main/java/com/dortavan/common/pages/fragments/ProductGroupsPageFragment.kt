/*
 * Shows the product groups of one top-level boutique, either as a grid or as a text list, and
 * opens whichever group the user picks. ProductGroupsViewModel loads the data and exposes three
 * LiveData streams, which observeLiveData turns into list updates, a product detail launch, or a
 * group selection. Group clicks reach the fragment either through EventManager while it is resumed
 * or through the view model's childEventResult stream. Loading and failure states are shown by
 * pushing waiting and retry fragments on the host activity's navigationManager.
 * setTopLevelBoutique must be called before the fragment is attached, because onAttach,
 * onCreateView and the resume paths all read that id.
 */
package com.dortavan.common.pages.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.dortavan.common.R
import com.dortavan.common.activity.deeplink.deepLinkParts
import com.dortavan.common.activity.deeplink.uriParts
import com.dortavan.common.analytics.tagChildBoutique
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.toolbar.showDefaultMenuItems
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.databinding.ProductGroupListBinding
import com.dortavan.common.event.ProductGroupClickEvent
import com.dortavan.common.model.ProductListLaunchParams
import com.dortavan.common.pages.adapters.ProductGroupListAdapter
import com.dortavan.common.pages.adapters.ProductGroupListEntry
import com.dortavan.common.pages.boutiques.ProductGroupsPageClickListener
import com.dortavan.common.util.ProductLauncher
import com.dortavan.common.viewmodel.product.ProductGroupsViewModel
import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchType
import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.store.BaseEvent
import com.lanvolix.ruelala.data.store.ChildEvent

class ProductGroupsPageFragment : BaseFragment(), ProductGroupsPageClickListener {
    companion object {
        private const val TAG = "ProductGroupsPageFragment"

        /**
         * Builds the analytics screen name as "id - name", plus " - Collection: " and the business
         * id for a ChildEvent; for example, id 42 and name Shoes give "42 - Shoes". A null id
         * appears as the text null.
         */
        private fun getScreenName(event: BaseEvent?): String {
            if (event == null) {
                return "screen name is missing"
            }
            val builder = StringBuilder()
            builder.append(event.id?.toString())
            builder.append(" - " + event.name)
            if (event is ChildEvent) {
                val childEvent = event
                builder.append(" - Collection: " + childEvent.productGroupBusinessId)
            }
            return builder.toString()
        }
    }

    /**
     * Stays 0 until setTopLevelBoutique runs, so any earlier lookup asks the store for boutique
     * "0".
     */
    private var topLevelBoutiqueId: Long = 0
    private var pageActivity: BaseActivity? = null
    private lateinit var binding: ProductGroupListBinding
    private lateinit var productGroupsViewModel: ProductGroupsViewModel

    /**
     * Counts loading placeholder rows currently in the adapter, so that EndlessScrollListener does
     * not treat a placeholder as a newly arrived page.
     */
    private var numberOfLoadingObjectsInList = 0

    fun setTopLevelBoutique(boutiqueId: Long) {
        topLevelBoutiqueId = boutiqueId
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rethrows a failed cast with a message naming the required activity type, so the fragment
        // fails at attach time instead of running without navigation.
        pageActivity = try {
            context as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must be an instance of " + BaseActivity::class.java.canonicalName,
            )
        }
        // Tags analytics on every attach; onRevealed tags again when the fragment comes back to
        // the top.
        val boutique = BaseApplication.instance.store
            .getBoutiqueById(topLevelBoutiqueId.toString())
        tagChildBoutique(boutique, getScreenName(boutique), false)
    }

    @Suppress("ktlint:standard:blank-line-before-declaration")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is scoped to this fragment, so it survives view recreation while the
        // fragment instance lives.
        productGroupsViewModel = ViewModelProvider(this)[ProductGroupsViewModel::class.java]
        binding = ProductGroupListBinding.bind(inflater.inflate(R.layout.product_group_list, container, false)).also {
            makeViewTouchOpaque(it.root)
        }

        // The isRuelalaApp branch replaces the grid's layout params to add equal side margins; the
        // other branch only sets horizontal and vertical spacing.
        if (BaseApplication.instance.isRuelalaApp) {
            val gridParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.productGroupGridview
                .setHorizontalSpacing(resources.getDimension(R.dimen.group_list_horizontal_spacing_rue).toInt())

            // Rue uses margins on each side of the gridview.
            gridParams.setMargins(
                resources.getDimension(R.dimen.group_list_margin_rue).toInt(),
                0,
                resources.getDimension(R.dimen.group_list_margin_rue).toInt(),
                0,
            )
            binding.productGroupGridview.setLayoutParams(gridParams)
        } else {
            binding.productGroupGridview.setHorizontalSpacing(
                resources.getDimension(R.dimen.group_list_horizontal_spacing_gilt).toInt(),
            )
            binding.productGroupGridview.setVerticalSpacing(
                resources.getDimension(R.dimen.group_list_vertical_spacing_gilt).toInt(),
            )
        }

        // Init the ViewModel with the top-level boutique id
        productGroupsViewModel.initialize(topLevelBoutiqueId)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers must be registered before the intent parts are attached, so that any result
        // the view model emits afterwards reaches this view.
        observeLiveData()

        // Attach any deep link data to the view model
        val deepLinkParts = pageActivity?.intent?.deepLinkParts()
        val uri = pageActivity?.intent?.data
        val uriParts = uri?.uriParts()
        productGroupsViewModel.attachIncomingIntentParts(deepLinkParts, uriParts)
    }

    override fun onResume() {
        super.onResume()

        // Register for product group click events.
        EventManager.register(this)

        val currentBoutique = BaseApplication.instance.store
            .getBoutiqueById(topLevelBoutiqueId.toString())
        // Treated as false when there is no activity or navigation manager, and in that case the
        // action bar is left untouched.
        val isTopFragment = pageActivity?.navigationManager
            ?.isThisTopFragmentIgnoringWaitingFragment(this)
            ?: false
        if (isTopFragment) {
            updateActionBar(mActivity, currentBoutique?.name)
            showDefaultMenuItems(mActivity)
        }
    }

    /**
     * Unlike onResume, this updates the action bar without checking whether the fragment is on
     * top, and it also re-tags analytics.
     */
    override fun onRevealed() {
        super.onRevealed()
        val currentBoutique = BaseApplication.instance.store
            .getBoutiqueById(topLevelBoutiqueId.toString())
        updateActionBar(mActivity, currentBoutique?.name)
        showDefaultMenuItems(mActivity)
        tagChildBoutique(currentBoutique, getScreenName(currentBoutique), false)
    }

    override fun onPause() {
        super.onPause()
        EventManager.unregister(this)
    }

    private fun observeLiveData() {
        // Each result pairs the list state with a flag that selects the text list (true) or the
        // grid (false).
        productGroupsViewModel.productGroupsListResult.observe(viewLifecycleOwner) { result ->
            val productGroups = result.first

            when (productGroups) {
                is ApiResult.Loading -> showLoading()
                is ApiResult.Success -> {
                    hideLoading()
                    val data = productGroups.data
                    populateFirstPage(data, result.second)
                }
                is ApiResult.Failure -> {
                    showRetryView()
                }
            }
        }

        // A successful result carries the product and an optional end date, which are passed on to
        // the product detail screen.
        productGroupsViewModel.productResult.observe(viewLifecycleOwner) { product ->
            when (product) {
                is ApiResult.Loading -> showLoading()
                is ApiResult.Success -> {
                    hideLoading()
                    val data = product.data
                    launchProductDetail(data.first, data.second)
                }
                is ApiResult.Failure -> {
                    showRetryView()
                }
            }
        }

        // The pair's second value is forwarded as the deep-link flag, which only matters for
        // ItemList groups.
        productGroupsViewModel.childEventResult.observe(viewLifecycleOwner) { childEvent ->
            onProductGroupSelected(childEvent.first, childEvent.second)
        }
    }

    /**
     * Clicks that arrive through EventManager are never treated as deep links.
     */
    fun onEvent(productGroupClickEvent: ProductGroupClickEvent) {
        onProductGroupSelected(productGroupClickEvent.event, false)
    }

    /**
     * Hides both lists and lets the navigation manager decide whether to push a retry fragment;
     * pressing retry calls back into the view model.
     */
    private fun showRetryView() {
        binding.productGroupGridview.visibility = View.GONE
        binding.productGroupTextListview.visibility = View.GONE
        pageActivity?.navigationManager?.pushRetryFragmentIfRequired { productGroupsViewModel.retryPressed() }
    }

    private fun populateFirstPage(productGroups: List<ProductGroupListEntry>, isStyleathon: Boolean) {
        // Only the adapter of the view matching the flag is checked, so a style switch between
        // results builds a fresh adapter for the other view.
        val viewAdapter = if (isStyleathon) binding.productGroupTextListview.adapter else binding.productGroupGridview.adapter

        // A null adapter means this is the first result for that view: it builds the adapter,
        // attaches a new scroll listener and waits for layout before checking for a deep link.
        if (viewAdapter == null) {
            // Without an attached activity the adapter is null and the chosen view is shown empty.
            val productGroupListAdapter = pageActivity?.let {
                ProductGroupListAdapter(
                    it, R.layout.adapter_view_child_event_list, productGroups, isStyleathon,
                )
            }

            // Pop the retry view if it exists since we have received a successful result.
            pageActivity?.navigationManager?.popRetryFragment()

            if (isStyleathon) {
                binding.productGroupTextListview.visibility = View.VISIBLE
                binding.productGroupGridview.visibility = View.GONE
                binding.productGroupTextListview.adapter = productGroupListAdapter
                binding.productGroupTextListview.setOnScrollListener(EndlessScrollListener())
            } else {
                binding.productGroupTextListview.visibility = View.GONE
                binding.productGroupGridview.visibility = View.VISIBLE
                binding.productGroupGridview.adapter = productGroupListAdapter
                binding.productGroupGridview.setOnScrollListener(EndlessScrollListener())
            }

            // Setup a global layout listener that waits for the view layout to be
            // completed before querying for a deep link.
            val observer = binding.productGroupGridview.viewTreeObserver
            // The listener is attached to the grid's tree observer even when the text list is
            // shown; it removes itself after its first call, so checkForDeepLink runs once per new
            // adapter.
            observer?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Once this is called, we can be sure the adapter has been populated
                        productGroupsViewModel.checkForDeepLink()
                        // Only listen for the first layout pass
                        binding.productGroupGridview.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                },
            )
        } else {
            // On later results the same adapter is reused and its contents are replaced wholesale,
            // so no new scroll listener or deep-link check is set up.
            pageActivity?.navigationManager?.popRetryFragment()
            binding.productGroupTextListview.visibility = if (isStyleathon) View.VISIBLE else View.GONE
            binding.productGroupGridview.visibility = if (isStyleathon) View.GONE else View.VISIBLE
            // The cast holds because any adapter these views carry is set in the branch above.
            val adapter = viewAdapter as ProductGroupListAdapter
            adapter.clear()
            adapter.addAll(productGroups)
            adapter.notifyDataSetChanged()
        }
    }

    private fun populateNextPage(productGroups: List<ProductGroupListEntry>, isStyleathon: Boolean) {
        // Clear the loading object counter because we've received one and need
        // to remove it from the list.
        numberOfLoadingObjectsInList = 0
        val viewAdapter = if (isStyleathon) binding.productGroupTextListview.adapter else binding.productGroupGridview.adapter
        val adapter = viewAdapter as ProductGroupListAdapter
        // Removes one placeholder entry from the adapter before the new page is appended at the
        // end.
        adapter.remove(ProductGroupListEntry.getLoadingEntry())
        adapter.addAll(productGroups)
        adapter.notifyDataSetChanged()
    }

    private fun addLoadingEntry(isStyleathon: Boolean) {
        val viewAdapter = if (isStyleathon) binding.productGroupTextListview.adapter else binding.productGroupGridview.adapter
        val adapter = viewAdapter as ProductGroupListAdapter
        // Increments the counter before adding the row, so the scroll listener's threshold already
        // includes the placeholder.
        numberOfLoadingObjectsInList++
        adapter.add(ProductGroupListEntry.getLoadingEntry())
        adapter.notifyDataSetChanged()
    }

    private fun launchProductDetail(selectedProduct: RGGProduct) {
        pageActivity?.let { ProductLauncher.launchProductDetail(it, selectedProduct) }
    }

    private fun launchProductDetail(selectedProduct: RGGProduct, endDate: Long?) {
        pageActivity?.let { ProductLauncher.launchProductDetail(it, selectedProduct, endDate) }
    }

    private fun launchProductList(productGroup: ChildEvent, isDeepLink: Boolean) {
        // Launches the product list page in BOUTIQUE mode with this group as its event and the
        // deep-link flag set.
        val launchParams = ProductListLaunchParams(ProductListViewLaunchType.BOUTIQUE).apply {
            event = productGroup
            setIsProductGroupDeepLink(isDeepLink)
        }
        pageActivity?.navigationManager?.pushPLPFragment(launchParams)
    }

    override fun showLoading() {
        // Loading is shown by pushing a waiting fragment and hidden by popping it again; both do
        // nothing without an activity.
        pageActivity?.navigationManager?.pushWaitingFragment()
    }

    override fun hideLoading() {
        pageActivity?.navigationManager?.popWaitingFragment()
    }

    override fun onProductGroupSelected(productGroup: ChildEvent, isDeepLink: Boolean) {
        // Container type "ItemList" opens a product list, "Item" asks the view model for the
        // product (productResult then launches its detail), and any other type opens
        // v3ChildProduct directly.
        if ("ItemList" == productGroup.containerType) {
            launchProductList(productGroup, isDeepLink)
        } else if ("Item" == productGroup.containerType) {
            productGroupsViewModel.pushProductForEvent(productGroup)
        } else {
            launchProductDetail(productGroup.v3ChildProduct)
        }
    }

    /**
     * Asks for the next page when the user nears the end of the list, and then waits until the
     * item count grows before it can ask again.
     */
    inner class EndlessScrollListener() : AbsListView.OnScrollListener {
        private val visibleThreshold = 3
        private var previousTotal = 0
        /**
         * Starts out true, so nothing is requested until the first batch has raised totalItemCount
         * above zero.
         */
        private var loading = true

        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

        override fun onScroll(
            view: AbsListView,
            firstVisibleItem: Int,
            visibleItemCount: Int,
            totalItemCount: Int,
        ) {
            if (loading) {
                // Example: with previousTotal 20 and one placeholder row, a total of 21 keeps
                // loading true; a total of 22 or more clears it and records the new total.
                if (totalItemCount > previousTotal + numberOfLoadingObjectsInList) {
                    loading = false
                    previousTotal = totalItemCount
                }
            }

            // Load more content.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                productGroupsViewModel.onNextPage()
                loading = true
            }
        }
    }
}
