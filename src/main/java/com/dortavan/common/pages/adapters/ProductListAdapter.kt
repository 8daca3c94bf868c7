/*
 * Drives a paged product grid in a RecyclerView, where every null entry in productList is shown as
 * a loading row, normally one at the end. initializeScrollListener attaches a scroll listener that
 * measures the first row's height, reports an estimated scroll offset to OnScrolledListener, and
 * asks OnLoadMoreListener for more once the last visible item nears the end. The loading flag is
 * set when a request fires and cleared by setLoaded, which appendProducts calls after swapping the
 * loading row for new products. onBindViewHolder fills each product row through the update
 * functions. Holders must be created before binding, because that step sets context and the image
 * layoutParams.
 */
package com.dortavan.common.pages.adapters

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.pages.adapters.product.ListImageAdapter
import com.dortavan.common.pages.plp.ProductListPageClickListener
import com.dortavan.common.pages.plp.ProductViewHolder
import com.dortavan.common.pages.presenter.ProductListScrollHelper
import com.dortavan.common.util.isPLPElevateBrandEnabled
import com.dortavan.common.util.getProductListImageWidth
import com.dortavan.common.util.getProductListImageHeight
import com.dortavan.common.util.setViewVisibility
import com.dortavan.common.util.getResourceString
import com.lornelio.ruelala.core.constant.NumberConstants
import java.util.Locale

class ProductListAdapter(isExperience: Boolean, private val density: Float, clickListener: ProductListPageClickListener) : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * productList.count() counts every entry, null loading entries included, so this returns the
     * same number as getItemCount.
     */
    fun getNonEmptyItemCount(): Int {
        return productList.count()
    }

    /**
     * Set from the parent in onCreateViewHolder. updateRowImageView and updateQtyLeft read it, so
     * calling them before any holder is created throws an uninitialized-property exception.
     */
    internal lateinit var context: Context
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Holds the product image size. It is only assigned when a holder is created outside
     * experience mode, and only the non-experience branch of updateRowImageView reads it.
     */
    internal lateinit var layoutParams: ViewGroup.LayoutParams
    /**
     * True from the moment a load-more request fires until setLoaded runs, which stops the scroll
     * listener from firing repeated requests. It also sets whether the progress row shows its bar.
     */
    private var loading: Boolean = false
    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var onScrolledListener: OnScrolledListener? = null
    private var progressViewHolder: ProgressViewHolder? = null
    private var recyclerScrollListener: RecyclerView.OnScrollListener? = null
    private var totalItemCount: Int = 0
    internal var clickListener: ProductListPageClickListener = clickListener
    /**
     * With 40 items, loading triggers once the last visible position reaches 34, because 40 <= 34
     * + 6.
     */
    private val visibleThreshold = 6
    /**
     * Chooses the progress row's minimum height in ProgressViewHolder.swap: the parent's height on
     * the first page, otherwise minHeight.
     */
    private var isOnFirstPage = true
    /**
     * -1 means not yet read; getNumColumnsInList fills it on first use.
     */
    private var numColumnsInList = NUM_COLUMNS_IN_LIST_NOT_SET
    /**
     * -1 means not yet measured; the scroll listener sets it once, from the first visible child.
     */
    private var itemHeight = ITEM_HEIGHT_NOT_SET
    var productList: MutableList<RGGProduct?> = ArrayList()
    /**
     * 1-based page number of the first visible item, kept in step by the scroll listener.
     */
    private var pageNumber = 1
    var experience = isExperience

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface OnScrolledListener {
        fun onScrolledTo(scrollLocation: Int, itemHeight: Int)
    }

    /**
     * Must run before any scroll event, since the listener reads the lateinit layoutManager. Each
     * call builds and stores a new listener, and clearScrollListener removes whichever one is
     * stored.
     */
    fun initializeScrollListener(recyclerView: RecyclerView?, layoutManager: GridLayoutManager) {
        this.layoutManager = layoutManager
        initializeRecyclerViewScrollListener()
        if (recyclerScrollListener != null) {
            recyclerView?.addOnScrollListener(recyclerScrollListener as RecyclerView.OnScrollListener)
        }
    }

    fun clearScrollListener(recyclerView: RecyclerView) {
        if (recyclerScrollListener != null) {
            recyclerView.removeOnScrollListener(recyclerScrollListener as RecyclerView.OnScrollListener)
            recyclerScrollListener = null
        }
    }

    private fun initializeRecyclerViewScrollListener() {
        recyclerScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The height is measured only while position 0 is the first visible item and at
                // least one more item is visible, then cached. Until then itemHeight stays -1 in
                // the offset estimate below.
                if (itemHeight == ITEM_HEIGHT_NOT_SET) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    if (firstVisibleItemPosition == 0 && lastVisibleItemPosition > 0) {
                        val firstVisibleChild = recyclerView.getChildAt(0)
                        itemHeight = firstVisibleChild.height
                    }
                }
                // Estimated offset = row of the first visible item × itemHeight − that view's top.
                // With 2 columns, first item 7 (row 3), itemHeight 400 and top −120, this gives 3
                // × 400 + 120 = 1320.
                onScrolledListener?.let { listener ->
                    with(this@ProductListAdapter) {
                        val firstItem = layoutManager.findFirstVisibleItemPosition()
                        layoutManager.findViewByPosition(firstItem)?.let {
                            val currentRow: Int = (firstItem) / getNumColumnsInList()
                            val currentRowHeight = itemHeight
                            val scrollYPosition = currentRow * currentRowHeight - it.top
                            listener.onScrolledTo(scrollYPosition, it.height)
                        }
                    }
                }
                totalItemCount = layoutManager.itemCount

                // A request needs a non-empty list, no request already pending, and a registered
                // listener. Without a listener, loading stays false.
                if (!loading && totalItemCount > 0 && totalItemCount <= layoutManager.findLastVisibleItemPosition() + visibleThreshold) {
                    onLoadMoreListener?.let {
                        loading = true
                        it.onLoadMore()
                    }
                }

                // Positions 0 through PRODUCT_LIST_PAGE_SIZE − 1 map to page 1, the next block to
                // page 2, and so on.
                if (pageNumber != layoutManager.findFirstVisibleItemPosition() / NumberConstants.PRODUCT_LIST_PAGE_SIZE + 1) {
                    pageNumber = layoutManager.findFirstVisibleItemPosition() / NumberConstants.PRODUCT_LIST_PAGE_SIZE + 1
                }
            }
        }
    }


    /**
     * Null entries are loading rows; everything else is a product.
     */
    override fun getItemViewType(position: Int): Int {
        return if (productList[position] != null) ProductListAdapter.VIEW_ITEM else ProductListAdapter.VIEW_PROG
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = viewGroup.context
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == ProductListAdapter.VIEW_ITEM) {
            // The elevate-brand flag picks between the two product layouts. Experience mode
            // ignores this and uses its own layout.
            val layoutId = when {
                isPLPElevateBrandEnabled() -> R.layout.adapter_view_product_list_v2_ab_test
                else -> R.layout.adapter_view_product_list_v2
            }

            val view: View

            if (!experience) {
                val imageWidth = getProductListImageWidth()
                val imageHeight = getProductListImageHeight()
                // One params instance is built per created view and shared. updateRowImageView
                // copies its size only outside experience mode, which is the only mode that sets it.
                layoutParams = ConstraintLayout.LayoutParams(imageWidth, imageHeight)
                view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false)
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_view_experiences_list_v2, viewGroup, false)
            }
            viewHolder = ProductViewHolder(view, clickListener)
        } else {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_view_product_list_loading,
                    viewGroup, false)
            // The parent's measured height is passed as the progress row's first-page minimum
            // height, so a loading row on an empty first page fills the list.
            val minHeightMinusPadding = viewGroup.measuredHeight
            val progressViewHolder = ProgressViewHolder(view, minHeightMinusPadding, loading)
            viewHolder = progressViewHolder
            // Only the latest progress holder is kept. setLoadingStatus acts on this one, and
            // binding replaces it with the bound holder.
            this.progressViewHolder = progressViewHolder
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            val currentProduct = productList[position]

            // Guard against null entries; there is nothing to bind for them
            if (currentProduct != null) {

                updateRowImageView(holder, currentProduct)
                updateSoldOut(holder, currentProduct)
                updateUSOnly(holder, currentProduct)
                updateGdIcon(holder, currentProduct)
                updateSeeMoreColors(holder, currentProduct)
                // Brand and style fields are only filled when the flag is on and not in experience
                // mode, the same case in which the ab_test layout is inflated. Otherwise only the
                // plain name is set.
                if (isPLPElevateBrandEnabled() && !experience) {
                    updateBrandName(holder, currentProduct)
                    updateStyleName(holder, currentProduct)
                } else {
                    updateRowName(holder, currentProduct)
                }
                updatePrices(holder, currentProduct)
                updateQtyLeft(holder, currentProduct)
                updateOnClickListener(holder, currentProduct)
                updatePercentOff(holder, currentProduct)
            }
        } else {
            // Any holder that is not a ProductViewHolder is the loading row. It becomes the tracked
            // progress holder and applies the adapter's current loading state.
            val boundProgressHolder = holder as ProgressViewHolder
            progressViewHolder = boundProgressHolder
            boundProgressHolder.swap(loading)
        }
    }

    /**
     * Recycled product holders release their per-item state through cleanup before reuse.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ProductViewHolder) {
            holder.cleanup()
        }
    }

    private fun initializeImagePager(productViewHolder: ProductViewHolder) {
        productViewHolder.photoViewPager.adapter = productViewHolder.imageAdapter
        productViewHolder.imageIndicator?.setViewPager(productViewHolder.photoViewPager)
        productViewHolder.addOnPageChangeListener()
        // With exactly one image the indicator is INVISIBLE rather than GONE, so it keeps its
        // space and the row heights stay equal.
        if (productViewHolder.imageAdapter?.count == 1) {
            productViewHolder.imageIndicator?.visibility = View.INVISIBLE
        } else {
            productViewHolder.imageIndicator?.visibility = View.VISIBLE
        }
    }

    fun updatePercentOff(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        if (currentProduct.showPercentOff) {
            productViewHolder.percentOffTextView
                    ?.visibility = View.VISIBLE
            productViewHolder.percentOffTextView
                    ?.text = getResourceString(R.string.percent_off, currentProduct.percentOff)
        } else {
            productViewHolder.percentOffTextView?.visibility = View.GONE
        }
    }


    /**
     * The pager is rebuilt only for a non-empty image list that differs from the current adapter's
     * urls. Rebinding the same product keeps the existing pager and its page.
     */
    fun updateRowImageView(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        val newImages
                = currentProduct.productListAdapterImages
        val adapter = productViewHolder.imageAdapter
        if (newImages != null && newImages.isNotEmpty() && (adapter == null || adapter.urls != newImages)) {
            if (!experience) {
                val imageLp = productViewHolder.imageLayout.layoutParams
                imageLp.width = layoutParams.width
                imageLp.height = layoutParams.height
                productViewHolder.imageLayout.layoutParams = imageLp
            } else {
                // Experience images are 200dp tall with 4dp side margins. At density 3.0 that
                // gives 600px and 12px.
                val size = (200 * density).toInt()
                val lp = productViewHolder.imageLayout.layoutParams as ConstraintLayout.LayoutParams
                val horizontalMargin = (4 * density).toInt()
                lp.height = size
                lp.leftMargin = horizontalMargin
                lp.rightMargin = horizontalMargin
                productViewHolder.imageLayout.layoutParams = lp
            }
            // Remembers the page of the old adapter so a rebuilt pager can reopen on it. The
            // restore below checks the old adapter's page count, not the new one's.
            val currentPage = if ((adapter?.count ?: 0) > 0) productViewHolder.photoViewPager.currentItem else 0
            productViewHolder.imageAdapter = ListImageAdapter(context, currentProduct, clickListener)
            initializeImagePager(productViewHolder)
            if (adapter?.count != null && adapter.count > currentPage) {
                productViewHolder.photoViewPager.currentItem = currentPage
            }
        }
    }


    /**
     * In stock hides both labels. Out of stock always shows sold-out, and back-order is added only
     * for domestic shipping with back order enabled.
     */
    fun updateSoldOut(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        if (currentProduct.totalInventory > 0) {
            productViewHolder.soldOutTextView?.visibility = View.GONE
            productViewHolder.backOrderTextView?.visibility = View.GONE
        } else {
            if (BaseApplication.instance.isShippingInternational) {
                productViewHolder.soldOutTextView?.visibility = View.VISIBLE
                productViewHolder.backOrderTextView?.visibility = View.GONE
            } else {
                if (currentProduct.isBackOrderEnabled) {
                    productViewHolder.soldOutTextView?.visibility = View.VISIBLE
                    productViewHolder.backOrderTextView?.visibility = View.VISIBLE
                } else {
                    productViewHolder.soldOutTextView?.visibility = View.VISIBLE
                    productViewHolder.backOrderTextView?.visibility = View.GONE
                }
            }
        }
    }

    fun updateUSOnly(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        // Shown only when the app is shipping internationally and this product cannot ship abroad.
        if (!currentProduct.availableForInternationalUsers && BaseApplication.instance.isShippingInternational) {
            productViewHolder.usOnlyTextView?.visibility = View.VISIBLE
        } else {
            productViewHolder.usOnlyTextView?.visibility = View.GONE
        }
    }

    fun updateGdIcon(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        // The icon and date show only for guaranteed-delivery products that are not sold out. The
        // date text is still set from gfhInfo whenever present, even if hidden.
        if (BaseApplication.instance.isGuaranteedDeliveryEnabled) {
            setViewVisibility(productViewHolder.gdIcon, currentProduct.isGuaranteedDelivery && !currentProduct.isSoldOut)
            setViewVisibility(productViewHolder.gdDateTextView, currentProduct.isGuaranteedDelivery && !currentProduct.isSoldOut)
            currentProduct.gfhInfo
                    ?.let { productViewHolder.gdDateTextView?.text = it.message }
        } else {
            productViewHolder.gdIcon?.visibility = View.GONE
            productViewHolder.gdDateTextView?.visibility = View.GONE
        }
    }

    fun updateSeeMoreColors(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        // Experience products never show the more-colors label, even when they have extra colors.
        if (currentProduct.hasMoreColors()
                && !currentProduct.isExperience) {
            productViewHolder.seeMoreColorsTextView?.visibility = View.VISIBLE
        } else {
            productViewHolder.seeMoreColorsTextView?.visibility = View.GONE
        }
    }

    fun updateRowName(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        productViewHolder.rowNameTextView?.text = currentProduct.name
    }

    fun updateBrandName(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        productViewHolder.brandNameTextView?.text = currentProduct.brand
    }

    fun updateStyleName(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        productViewHolder.styleNameTextView?.text = currentProduct.displayName
    }

    fun updatePrices(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        // The posted block runs after the synchronous code below has set text and visibility and
        // layout has passed, so lineCount reflects the new MSRP. The !! here throws if
        // msrpTextView is null.
        productViewHolder.msrpTextView?.post {
            if (productViewHolder.msrpTextView?.visibility == View.VISIBLE && productViewHolder.msrpTextView?.lineCount!! > 1) {
                // If MSRP is double line, shift the text to msrp2TextView
                productViewHolder.msrp2TextView?.text = productViewHolder.msrpTextView?.text
                productViewHolder.msrp2TextView?.paintFlags = productViewHolder.msrpTextView?.paintFlags!! or
                        Paint.STRIKE_THRU_TEXT_FLAG
                // hide msrpTextView and show msrp2TextView
                productViewHolder.msrp2TextView?.visibility = View.VISIBLE
                productViewHolder.msrpTextView?.visibility = View.GONE
            }
        }
        if (currentProduct.showMsrp) {
            // For a collapsed range, the single max MSRP goes on the one-line msrpTextView, struck
            // through.
            if (currentProduct.msrp?.isCollapsedRange == true) {
                productViewHolder.msrpTextView?.text = currentProduct.msrp?.max?.convertedString()

                productViewHolder.msrpTextView?.paintFlags = productViewHolder.msrpTextView?.paintFlags!! or
                        Paint.STRIKE_THRU_TEXT_FLAG

                productViewHolder.salePriceTextView?.text = currentProduct.listPrice?.convertedString()

                productViewHolder.msrpTextView?.visibility = View.VISIBLE
                productViewHolder.msrp2TextView?.visibility = View.GONE

            } else {
                // A non-collapsed MSRP is shown on msrp2TextView, which takes msrpTextView's paint
                // flags plus strike-through.
                productViewHolder.msrp2TextView?.text = currentProduct.msrp?.convertedString()
                productViewHolder.msrp2TextView?.paintFlags = productViewHolder.msrpTextView?.paintFlags!! or
                        Paint.STRIKE_THRU_TEXT_FLAG
                productViewHolder.salePriceTextView?.text = currentProduct.listPrice?.convertedString()

                // show msrp2TextView and hide msrpTextView
                productViewHolder.msrp2TextView?.visibility = View.VISIBLE
                productViewHolder.msrpTextView?.visibility = View.GONE
            }
        } else {
            // Without MSRP only the sale price is shown, and both MSRP views are hidden.
            productViewHolder.salePriceTextView?.text = currentProduct.listPrice?.convertedString()
            productViewHolder.msrpTextView?.visibility = View.GONE
            productViewHolder.msrp2TextView?.visibility = View.GONE
        }
    }

    fun updateQtyLeft(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        if (currentProduct.showLowInventoryWarning) {
            // The warning is filled with totalInventory and upper-cased with Locale.ROOT, so the
            // result does not depend on the device's locale case rules.
            val lowInventoryWarningText = String.format(context.applicationContext.getString(R.string.low_inventory_warning),
                    currentProduct.totalInventory).toUpperCase(Locale.ROOT)
            productViewHolder.qtyLeftTextView?.text = lowInventoryWarningText
            productViewHolder.qtyLeftTextView?.visibility = View.VISIBLE
        } else {
            productViewHolder.qtyLeftTextView?.visibility = View.GONE
        }
    }

    fun updateOnClickListener(productViewHolder: ProductViewHolder, currentProduct: RGGProduct) {
        productViewHolder.updateOnClickListener(currentProduct)
    }

    override fun getItemCount(): Int {
        return productList.size
    }

    /**
     * The trailing loading row is removed first, so new products follow the last real product.
     * Example: 20 existing and 10 added makes itemCount 30, and 20 > 29 is false, so insertion
     * starts at 20. An empty append gives start 0 with count 0.
     */
    fun appendProducts(products: List<RGGProduct>) {
        removeLoadingItem()

        val previousSize = itemCount

        productList.addAll(products)

        val positionStart: Int = if (previousSize > if (itemCount - 1 == -1) 0 else itemCount - 1) {
            0
        } else {
            previousSize
        }
        notifyItemRangeInserted(positionStart, products.size)
        // Clearing loading lets the scroll listener request the next page.
        setLoaded()
    }

    /**
     * Only a null in the last position is removed. After removal, productList.size equals that
     * entry's old index, which is what gets notified.
     */
    fun removeLoadingItem() {
        if (productList.size > 0 && productList[productList.size - 1] == null) {
            productList.removeAt(productList.size - 1)

            notifyItemRemoved(productList.size)
        }
    }

    fun allProductsAppended() {
        removeLoadingItem()
    }

    /**
     * The old size is captured before clearing, so every previous position is reported removed.
     */
    fun clear() {
        val size = productList.size
        productList.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Drops the listeners and the tracked progress holder and empties the list without notifying
     * the RecyclerView.
     */
    fun cleanup() {
        onLoadMoreListener = null
        onScrolledListener = null
        progressViewHolder = null
        productList.clear()
    }

    fun setLoaded() {
        loading = false
    }

    fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    fun setOnScrolledListener(listener: OnScrolledListener) {
        this.onScrolledListener = listener
    }

    /**
     * A null loading entry is appended only when no progress holder is tracked yet or the list is
     * empty. Otherwise only the tracked holder's bar is toggled.
     */
    fun setLoadingStatus(loadingStatus: Boolean) {
        loading = loadingStatus
        if (progressViewHolder == null || productList.size < 1) {
            productList.add(null)
            notifyItemInserted(productList.size - 1)
        }
        progressViewHolder?.swap(loadingStatus)
    }

    fun setIsOnFirstPage(isOnFirstPage: Boolean) {
        this.isOnFirstPage = isOnFirstPage
    }

    /**
     * The column count is fetched from ProductListScrollHelper once and cached for the scroll
     * offset estimate.
     */
    private fun getNumColumnsInList(): Int {
        if (numColumnsInList == NUM_COLUMNS_IN_LIST_NOT_SET) {
            numColumnsInList = ProductListScrollHelper.getNumColumnsInProductList()
        }
        return numColumnsInList
    }

    /**
     * maxHeight is the parent's measured height, used as the minimum height on the first page.
     * init applies the loading state passed in at creation.
     */
    inner class ProgressViewHolder(v: View, private val maxHeight: Int, private var loadingInProgress: Boolean) :
            RecyclerView.ViewHolder(v) {

        var progressBar: ProgressBar
        var button: Button? = null
        private var mainView: View? = v
        var minHeight = ViewGroup.LayoutParams.WRAP_CONTENT

        init {
            val progressBar: ProgressBar = v.findViewById(R.id.product_list_loading_progress_bar)
            progressBar.isIndeterminate = true
            this.progressBar = progressBar
            swap()
        }

        fun swap(loadingInProgress: Boolean) {
            this.loadingInProgress = loadingInProgress

            if (loadingInProgress) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }

            // mainView is the row view itself; the first page uses the parent's height, later
            // pages use minHeight.
            mainView!!.minimumHeight = if (isOnFirstPage) maxHeight else minHeight
        }

        fun swap() {
            swap(loadingInProgress)
        }
    }

    /**
     * VIEW_PROG and VIEW_ITEM are the two values returned by getItemViewType. retryClickListener
     * lives on the companion, so every adapter instance shares one value.
     */
    companion object {
        const val VIEW_PROG = 0
        const val VIEW_ITEM = 1
        val SPACE_DASH = " - "
        private val NUM_COLUMNS_IN_LIST_NOT_SET = -1
        private val ITEM_HEIGHT_NOT_SET = -1
        var retryClickListener: View.OnClickListener? = null
    }
}
