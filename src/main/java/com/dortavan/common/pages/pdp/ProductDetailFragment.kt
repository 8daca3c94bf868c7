/*
 * Shows one product's detail page and handles its size, color, purchase and navigation actions.
 * newInstance stores the product, and the launch arguments are read in onCreateView to preselect
 * cart color and size and to set the discovery session. onViewCreated registers observers on three
 * fragment-scoped view models, and onResume either renders the product or fetches its details so
 * that the details observer renders it. All rendering goes through updateViews, which reads and
 * writes the shared selectedColor, selectedSize and selectedSku fields and passes the results to a
 * PDPComponent placed inside a PDPBaseComponent. The component, the attribute sheets and the cart
 * preview call back into this fragment as its ProductDetailListener.
 */
package com.dortavan.common.pages.pdp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dortavan.common.base.FragmentTransactionFactory
import com.google.android.gms.maps.model.LatLng
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.util.LogSafe
import com.lornelio.ruelala.core.util.Logger
import com.lornelio.ruelala.core.util.StringUtil
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.analytics.CastleAnalyticsProvider
import com.lanvolix.ruelala.data.model.cart.CartItem
import com.lanvolix.ruelala.data.model.product.EADItem
import com.lanvolix.ruelala.data.model.product.ProductDetailLaunchState
import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchSource
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.product.Sku
import com.lanvolix.ruelala.data.model.search.Brand
import com.dortavan.common.R
import com.dortavan.common.analytics.DiscoverySession
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.event.CartUpdatedEvent
import com.dortavan.common.event.DetailImageEvent
import com.dortavan.common.lib.ab.experiments.MembersShopped
import com.dortavan.common.lib.ab.experiments.PDPRefresh
import com.dortavan.common.model.analytics.DiscoveryType
import com.dortavan.common.model.db.DatabaseProductV3
import com.dortavan.common.model.db.ProductViewModel
import com.dortavan.common.model.db.ProductViewModelFactory
import com.dortavan.common.pages.modules.CartPreviewModule
import com.dortavan.common.pages.pdp.components.PDPBaseComponent
import com.dortavan.common.pages.pdp.components.PDPComponent
import com.dortavan.common.pages.pdp.components.ProductDetailComponent
import com.dortavan.common.pages.pdp.components.ProductDetailExperienceComponent
import com.dortavan.common.pages.pdp.utils.createColorAttributes
import com.dortavan.common.pages.pdp.utils.createColorAttributesSorted
import com.dortavan.common.pages.pdp.utils.createSizeAttributes
import com.dortavan.common.pages.pdp.utils.getFirstAvailableColor
import com.dortavan.common.pages.pdp.utils.getFirstAvailableSku
import com.dortavan.common.pages.pdp.utils.getSelectedSku
import com.dortavan.common.pages.pdp.utils.getSelectedSizeInt
import com.dortavan.common.pages.pdp.utils.showSizeSpinner
import com.dortavan.common.pages.pdp.v2.AlternateImagesPagerFragment
import com.dortavan.common.util.SearchNavActionHelper
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.hideKeyboard
import com.dortavan.common.util.shouldRequestEADInfo
import com.dortavan.common.viewmodel.EADViewModel
import com.dortavan.common.viewmodel.product.MembersShoppedViewModel
import com.dortavan.common.viewmodel.product.ProductDetailViewModel
import com.dortavan.common.widget.ShippingProgramSheetFragment
import com.dortavan.common.widget.module.ProductAttributeSheet
import com.dortavan.common.base.toolbar.getToolbarTitle
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.base.toolbar.setMenuCartDrawable
import com.dortavan.common.base.toolbar.showDefaultMenuItems
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.analytics.trackCartItemAdded
import com.dortavan.common.analytics.trackFirebaseProductDetailView
import com.dortavan.common.analytics.trackPDPBrandTapped
import com.dortavan.common.analytics.trackProductDetailView

/**
 * Passes itself as the ProductDetailListener to PDPBaseComponent, the chosen PDPComponent,
 * ProductAttributeSheet, CartPreviewModule and ShippingProgramSheetFragment, so their taps return
 * to the override methods below.
 */
class ProductDetailFragment : BaseFragment(), ProductDetailListener {

    /* ------------------------------------------------------------------------------------------- */
    /* Private properties                                                                          */
    /* ------------------------------------------------------------------------------------------- */
    private lateinit var baseComponent: PDPBaseComponent
    /**
     * Obtained in onAttach with ViewModelProvider(this), so it is scoped to this fragment and
     * exists before any observer is registered in onViewCreated.
     */
    private lateinit var mProductViewModel: ProductDetailViewModel
    private lateinit var mMembersShoppedViewModel: MembersShoppedViewModel
    private lateinit var mEADViewModel: EADViewModel
    /**
     * Stays null until initializeComponent runs, and is built at most once. Every call goes
     * through ?., so an update that arrives before the component exists is dropped.
     */
    private var component: PDPComponent? = null
    /**
     * Set to true in trackProductViewed. initializePDP and the details observer both check it, so
     * only the first of them to render the product tracks the view.
     */
    private var hasProductBeenTracked: Boolean = false // Used to prevent duplicate events
    /**
     * Holds the inverse of the flag that updateToolbar receives. When true, the toolbar shows the
     * brand and a tap on the title opens the brand page.
     */
    private var isToolbarTitleVisible: Boolean = false
    /**
     * Null until a size and color resolve to a SKU. It is written by processLaunchState,
     * updateViews, onSizeSelected and onColorSelected. processAddToCart and processSwi compute
     * their own SKU instead of reading this field.
     */
    private var selectedSku: Sku? = null
    /**
     * Replaced with a new instance on every processLaunchState call. updateDiscoverySession reads
     * it afterwards.
     */
    private var launchState = ProductDetailLaunchState()
    /**
     * Set only on a Success result, so a failed fetch is tried again the next time updateViews
     * runs.
     */
    private var similarProductsRetrieved = false
    private var membersShoppedRetrieved: Boolean = false
    /**
     * The getter reads product, so product must already be set before the first read. If no color
     * is available, the getter returns "" and tries again on the next read.
     */
    override var selectedColor: String = ""
        get() {
            // Set selectedColor if its empty
            if (PDPRefresh().isEnabled && field.isEmpty()) {
                field = getFirstAvailableColor(createColorAttributes(product))
                    ?.toString() ?: ""
            }

            return field
        }
        private set
    /**
     * Empty until a size is chosen, auto-selected when there is only one, or restored from the
     * cart launch arguments.
     */
    override var selectedSize: String = ""
        private set
    /**
     * The first item of the latest non-empty EAD success. An empty result keeps the earlier value.
     * It is exposed to listeners through eADItem.
     */
    private var eadItem: EADItem? = null

    /**
     * ProductViewModel used to store viewed products in the local database.
     */
    private val productViewModel: ProductViewModel by viewModels {
        // Built lazily on first access, which happens in trackProductViewed. It uses the
        // application-wide product repository.
        ProductViewModelFactory(BaseApplication.instance.productRepository)
    }

    /* ------------------------------------------------------------------------------------------- */
    /* Properties                                                                                  */
    /* ------------------------------------------------------------------------------------------- */
    override lateinit var product: RGGProduct

    /* ------------------------------------------------------------------------------------------- */
    /* Lifecycle methods                                                                           */
    /* ------------------------------------------------------------------------------------------- */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // All three are fetched in onAttach so they are ready before onCreateView processes
        // arguments and before onViewCreated observes them.
        mProductViewModel = ViewModelProvider(this).get(ProductDetailViewModel::class.java)
        mMembersShoppedViewModel = ViewModelProvider(this).get(MembersShoppedViewModel::class.java)
        mEADViewModel = ViewModelProvider(this).get(EADViewModel::class.java)
        // The shipping sheet is made with the member and this page; one that the system restores
        // after a recreation is made the same way.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Any other class name falls through to the default FragmentFactory instantiation.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == ShippingProgramSheetFragment::class.java.name) ShippingProgramSheetFragment(BaseApplication.member!!, this@ProductDetailFragment)
                else super.instantiate(classLoader, className)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Launch arguments must be processed before updateDiscoverySession, because that method
        // reads launchState.launchType. Null arguments leave the default launch state in place.
        super.onCreateView(inflater, container, savedInstanceState)
        baseComponent = PDPBaseComponent(inflater, this)

        arguments?.let {
            processLaunchState(it)
        }
        updateDiscoverySession()

        CastleAnalyticsProvider.trackScreen(CastleAnalyticsProvider.Screen.ProductDetailPage)

        // Only the base component's root is returned. The product component is rendered into it
        // later, either by initializePDP or by the details observer.
        return baseComponent.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for each new view.
        observeProductDetailData()
        observeEADInfo()
        observeSimilarProducts()
        observeMembersShopped()
        observeAddToCartLoading()
        observeCartItems()

        (activity as BaseActivity).setAdjustPan()
        (activity as BaseActivity).setBottomNavBarVisibility(false)
    }

    override fun onResume() {

        super.onResume()
        // Registered here and unregistered in onPause and onCovered, so DetailImageEvent is
        // handled only while the page is resumed or revealed.
        EventManager.register(this)

        initializeToolbar()
        // Runs on every resume. It either renders the detailed product or starts a detail fetch.
        initializePDP()

        setMenuCartDrawable(mActivity)

        mActivity.setBottomNavBarVisibility(false)
    }

    override fun onDestroy() {
        // The title click listener set in initializeToolbar captures this fragment, so it is
        // cleared before the fragment goes away.
        val titleView = getToolbarTitle(mActivity)
        titleView?.setOnClickListener(null)
        super.onDestroy()

        EventManager.unregister(this)
        // Restores the previous discovery session unless a Brand session is current. A Brand
        // session is kept so the brand page opened from this fragment keeps its context.
        clearDiscoverySessionIfNecessary()

        (activity as BaseActivity).setAdjustResize()
    }

    /**
     * Sets the adjust-pan mode here. onDestroy switches the activity back to adjust-resize.
     */
    override fun onPause() {
        super.onPause()

        (activity as BaseActivity).setAdjustPan()

        EventManager.unregister(this)
    }

    override fun onCovered() {
        super.onCovered()
        EventManager.unregister(this)
    }

    /**
     * Restores event registration, the toolbar and the hidden bottom bar. Unlike onResume, it does
     * not call initializePDP again.
     */
    override fun onRevealed() {
        super.onRevealed()
        EventManager.register(this)

        initializeToolbar()
        mActivity.setBottomNavBarVisibility(false)
    }

    /* ------------------------------------------------------------------------------------------- */
    /* Event Bus Listeners                                                                         */
    /* ------------------------------------------------------------------------------------------- */
    @Suppress("Unused")
    fun onEvent(event: DetailImageEvent) {
        // Opens the alternate-image pager at the tapped image. It only receives the event while
        // registered with EventManager.
        showAlternateImages(event.url)
    }

    /* ------------------------------------------------------------------------------------------- */
    /* Private methods                                                                             */
    /* ------------------------------------------------------------------------------------------- */
    private fun initializePDP() {

        // The credit banner is updated only for a member who has credit and only when shipping is
        // not international. If the credit has no localized string, the zero-credit resource is
        // shown instead.
        val member = BaseApplication.member
        if (member?.hasCredit() == true && !BaseApplication.instance.isShippingInternational) {
            component?.updateCreditShippingBanner(member.credit?.localizedString() ?: getResourceString(R.string.zero_credit))
        }

        // Any exception raised while rendering or tracking is logged and shown as a "whoops"
        // snackbar on the root view instead of being propagated.
        try {
            // A product that already has details is rendered at once. Otherwise a fetch starts,
            // and observeProductDetailData repeats these same steps after merging the response
            // into the product.
            if (product.isUpdatedWithDetails) {

                requestEAD()
                if (component == null) {
                    initializeComponent(product)
                }
                updateViews()
                if (!hasProductBeenTracked) {
                    trackProductViewed()
                }
            } else {
                mProductViewModel.fetchProductDetails(product.id)
            }
        } catch (exception: Exception) {
            Logger.getInstance().logInfo(
                "Error getting Product: ${exception.message}",
                "initializePDP"
            )
            SnackbarUtil.showSnackbar(
                baseComponent.rootView,
                getResourceString(R.string.whoops)
            )
        }
    }

    /**
     * Picks the experience or the standard component from isExperience. It is rendered into the
     * base component before its modules are initialized with the product.
     */
    private fun initializeComponent(product: RGGProduct) {
        component = when (product.isExperience) {
            true -> ProductDetailExperienceComponent(
                this.layoutInflater,
                this
            )
            false -> ProductDetailComponent(
                this.layoutInflater,
                this
            )
        }
        baseComponent.renderComponent(component!!)

        component?.initializePDPModules(product)
    }

    private fun observeEADInfo() {
        // On a non-empty success, keeps the first item and refreshes the EAD display for the
        // selected SKU, or for the first available SKU when none is selected. Any other result
        // only logs.
        mEADViewModel.observeEADInfo().observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    LogSafe.d("ProductDetailFragment", "Success getting EAD Info")

                    if (it.data.isNotEmpty()) {
                        eadItem = it.data.first()
                        if (selectedSku == null) {
                            component?.updateEADInfo(getFirstAvailableSku(product), product)
                        } else {
                            component?.updateEADInfo(selectedSku, product)
                        }
                    }
                }
                else -> {
                    LogSafe.d("ProductDetailFragment", "Failure getting EAD Info")
                }
            }
        }
    }

    private fun observeProductDetailData() {
        // Loading shows the spinner. Success hides it, merges the data into the product and then
        // renders, mirroring initializePDP. Any other result hides the spinner and hands off to
        // the navigation manager's failure handling.
        mProductViewModel.observeProductDetails().observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    hideLoading()

                    // Updates the existing product object in place, so the product property that
                    // listeners read stays the same instance.
                    product.update(it.data)

                    // Check EAD - requestEAD checks whether it is needed for this product
                    requestEAD()

                    if (component == null) {
                        initializeComponent(product)
                    }
                    updateViews()
                    if (!hasProductBeenTracked)
                        trackProductViewed()
                }
                is ApiResult.Loading -> {
                    showLoading()
                }
                else -> {
                    hideLoading()
                    mActivity.navigationManager.handleV3ApiJsonRpcRequestFailures()
                }
            }
        }
    }

    private fun observeSimilarProducts() {
        // Any result other than Success, including Loading, gives the component an empty list and
        // leaves the retrieved flag false.
        mProductViewModel.observeSimilarProducts().observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    similarProductsRetrieved = true
                    component?.updateSimilarProducts(it.data)
                }
                else -> {
                    component?.updateSimilarProducts(listOf())
                }
            }
        }
    }

    private fun observeMembersShopped() {
        // The success payload wraps the list in its own data field, and that inner list is what
        // the component receives. Other results pass an empty list.
        mMembersShoppedViewModel.observeShoppedProducts().observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> {
                    val response = it.data

                    membersShoppedRetrieved = true
                    component?.updateMembersShopped(response.data)
                }
                else -> {
                    component?.updateMembersShopped(listOf())
                }
            }
        }
    }

    private fun observeCartItems() {
        // Receives the result of fetchCartItems, which the add-to-cart success path triggers. With
        // Google Pay it goes straight to checkout. Otherwise it shows the cart preview. On failure
        // it skips the preview and goes to checkout.
        mProductViewModel.observeCartItems().observe(viewLifecycleOwner) { response ->
            hideLoading()

            when (response) {
                is ApiResult.Success -> {
                    if (mProductViewModel.buyWithGooglePay) {
                        navigateToCheckoutAfterCartChange(mProductViewModel.buyWithGooglePay)
                    } else {
                        // Show the preview
                        val cartItems = response.data.data.items
                        showCartPreviewModule(cartItems)
                    }
                }
                else -> {
                    // Cart could not be retrieved from backend, so just proceed to checkout without showing popup
                    navigateToCheckoutAfterCartChange(mProductViewModel.buyWithGooglePay)
                }
            }
        }
    }

    private fun observeAddToCartLoading() {
        // On Success, tracks one unit of the selected SKU, refreshes the cart icon, posts
        // CartUpdatedEvent and fetches the cart, which drives observeCartItems. On Failure it
        // passes the error response on. Any other result is ignored.
        mProductViewModel.observeLoading().observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Loading -> showLoading()
                is ApiResult.Success -> {
                    hideLoading()
                    trackCartItemAdded(
                        product,
                        selectedSku,
                        1,
                        it.data,
                        discoverySession = DiscoverySessionManager.getSession()
                    )
                    setMenuCartDrawable(mActivity)
                    EventManager.post(CartUpdatedEvent())
                    mProductViewModel.fetchCartItems()
                }
                is ApiResult.Failure -> {
                    hideLoading()
                    mActivity.navigationManager.handleV3ApiJsonRpcRequestFailures(
                        it.errorResponse
                    )
                }
            }
        }
    }

    /**
     * The central render pass. It runs the image, button, size and color modules in that order,
     * then resolves the SKU, updates the component, starts module fetches, and finally, when
     * addToCart is true, continues the purchase that a sheet selection interrupted.
     */
    private fun updateViews(addToCart: Boolean = false, googlePay: Boolean = false) {
        component?.updateImageModule(product, childFragmentManager, this.lifecycle)
        baseComponent.getButtonInfo(selectedSku)
        // Reading selectedColor here may fill it through the getter when PDPRefresh is enabled, so
        // the size list can depend on that first color.
        val sizeAttributes = createSizeAttributes(product, selectedColor)
        var sizeModuleVisibility = false

        val showSizeSpinner = showSizeSpinner(sizeAttributes)

        /* Size Info */
        if (sizeAttributes.isNotEmpty()) {
            // A single size is selected automatically. For example, if the attributes are [M],
            // selectedSize becomes "M" and the SKU is resolved with the current color before the
            // module is told about it.
            if (sizeAttributes.size == 1) {
                selectedSize = sizeAttributes[0].name
                selectedSku = getSelectedSku(selectedSize, selectedColor, product)
                component?.updateSizeModule(selectedSize)
            }
            sizeModuleVisibility = true
        }
        // getSelectedSizeInt converts selectedSize into the position the size module should show.
        component?.updateSizeModule(
            sizeModuleVisibility,
            sizeAttributes,
            getSelectedSizeInt(sizeAttributes, selectedSize),
            showSizeSpinner
        )

        /* Color Info */
        if (product.colors.size == 0) {
            component?.updateColorModule(false)
        } else {
            when (product.colors.size) {
                1 -> {
                    // With one color, selectedColor takes the first attribute color's display
                    // value. If attributes or its colors are null, it becomes "", and with
                    // PDPRefresh enabled the getter fills it again on the next read.
                    selectedColor = product.attributes?.colors?.get(0)?.displayValue ?: ""
                    component?.updateColorModule(true, listOf(), selectedColor)
                }
                else -> {
                    // PDPRefresh chooses between the plain and the sorted color attribute list.
                    // Both lists are built for the current selectedSize.
                    val colorAttributes = when (PDPRefresh().isEnabled) {
                        true -> createColorAttributes(product, selectedSize)
                        false -> createColorAttributesSorted(product, selectedSize)
                    }
                    component?.updateColorModule(true, colorAttributes, selectedColor)
                }
            }
            // Only with PDPRefresh enabled is the SKU recomputed after the color step. Without it,
            // selectedSku keeps whatever the size step or an earlier selection set.
            if (PDPRefresh().isEnabled) {
                selectedSku = getSelectedSku(selectedSize, selectedColor, product)
            }
        }
        component?.updateViews(product, selectedSku)
        // The comparison is with false, so a null availability value does not trigger the US-only
        // shipping text.
        if (product.availableForInternationalUsers == false &&
            BaseApplication.instance.isShippingInternational) {
            component?.updateShippingAndReturnsUSOnly()
        }

        // Need to initialize module retrieval
        if (!similarProductsRetrieved) {
            // A null product id skips the fetch. Because the retrieved flag stays false, the next
            // updateViews tries again.
            product.id?.let { mProductViewModel.fetchSimilarProducts(it) }
        }
        if (!membersShoppedRetrieved && MembersShopped().isEnabled) {
            product.id?.let { mMembersShoppedViewModel.fetchShoppedProducts(it) }
        }
        if (addToCart) {
            // A sold-out SKU on a back-order product goes to the SWI flow. Otherwise the googlePay
            // flag chooses between the Google Pay purchase and the regular add to cart.
            if (selectedSku?.isSoldOut == true && product.isBackOrderEnabled) {
                onSwiTapped()
            } else if (googlePay) {
                onGpayTapped()
            } else {
                onAddToCartTapped()
            }
        }
    }

    /**
     * Runs only when shouldRequestEADInfo allows it. If requestEADInfo returns non-null for the
     * first available SKU, the method returns. Otherwise, including when there is no available
     * SKU, it requests with the first SKU in the list.
     */
    private fun requestEAD() {
        if (shouldRequestEADInfo(product)) {
            val sku = getFirstAvailableSku(product)

            // Prefer the first available SKU, otherwise fall back to the first SKU
            sku?.skuBusinessId?.let { skuBusinessId ->
                mEADViewModel.requestEADInfo(skuBusinessId)?.let {
                    return
                }
            }
            product.skus?.get(0)?.skuBusinessId?.let { businessId ->
                mEADViewModel.requestEADInfo(businessId)
            }
        }
    }

    /**
     * Builds a new preview over the root view for each cart result. Its listener is this fragment,
     * so its checkout action goes through navigateToCheckout.
     */
    private fun showCartPreviewModule(cartItems: List<CartItem>) {
        CartPreviewModule(
            requireContext(),
            baseComponent.rootView as ViewGroup,
            this
        ).apply {
            showModule()
            updateCartItems(cartItems)
        }
    }

    /**
     * Unlike the size sheet, this one receives no addToCart or googlePay flag.
     */
    private fun showColorSelectorModule() {
        ProductAttributeSheet(
            requireContext(),
            baseComponent.rootView as ViewGroup,
            this
        ).createAndShowColorModule()
    }

    /**
     * Resolves the SKU from the current size and color. If none matches, it opens the size sheet
     * first, with addToCart true so that picking a size resumes the purchase, and otherwise the
     * color sheet. When both are set but no SKU matches, neither branch runs.
     */
    private fun processAddToCart(googlePay: Boolean) {
        val selectedSku = getSelectedSku(selectedSize, selectedColor, product)

        if (selectedSku == null) {
            when {
                product.hasSizeOptions() && selectedSize.isEmpty() -> {
                    showSizeSelectorModule(true, googlePay)
                }
                product.hasColorOptions() && selectedColor.isEmpty() -> {
                    showColorSelectorModule()
                }
            }
        } else {
            mProductViewModel.addToCart(selectedSku, googlePay)
        }
    }

    /**
     * Applies the same selection checks as processAddToCart, but always passes googlePay false.
     * With a SKU it opens the SWI flow with quantity 1.
     */
    private fun processSwi() {
        val selectedSku = getSelectedSku(selectedSize, selectedColor, product)

        if (selectedSku == null) {
            when {
                product.hasSizeOptions() && selectedSize.isEmpty() -> {
                    showSizeSelectorModule(true, false)
                }
                product.hasColorOptions() && selectedColor.isEmpty() -> {
                    showColorSelectorModule()
                }
            }
        } else {
            mActivity.navigationManager.navigateToSwi(mActivity, product, 1)
        }
    }

    /**
     * Uses the image list for the selected color. A null list gives an empty pager. The pager
     * starts at the tapped URL's index only when that index is not zero. Opening it also tracks a
     * product detail view with the images tag.
     */
    private fun showAlternateImages(url: String) {
        val colorImages = product.getAltProductDetailImageUrls(selectedColor)
        val productTitle = product.name ?: ""
        val position: Int? = colorImages?.indexOf(url)
        val pageFragment = AlternateImagesPagerFragment.newInstance(
            colorImages ?: listOf(),
            productTitle,
            false
        )

        position?.let {
            // Set initial pager position only when non-zero
            if (it != 0) pageFragment.initialPosition = it
        }

        mActivity.navigationManager.pushFragment(pageFragment, FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_LEFT_WITH_POP)

        trackProductDetailView(
            product,
            getResourceString(R.string.images_view_analytics_tag),
            BaseApplication.instance.getBoutiqueName(product.boutiqueId),
            discoverySession = DiscoverySessionManager.getSession()
        )
    }

    /**
     * Shared by the cart observer and the preview's checkout action. The Google Pay flag chooses
     * the checkout route.
     */
    private fun navigateToCheckoutAfterCartChange(buyWithGooglePay: Boolean) {
        if (buyWithGooglePay) {
            mActivity.navigationManager.navigateToCheckoutWithGooglePay()
        } else {
            mActivity.navigationManager.navigateToCheckout(true)
        }
    }

    /**
     * Flags are checked in order: similar product, then members shopped, then
     * cart. Only the first flag that is set applies. Other keys, such as
     * "fromShippingModal", leave the default launch state.
     */
    private fun processLaunchState(args: Bundle) {
        // Reset first so that state from an earlier call does not carry over when none of the
        // flags is set.
        launchState = ProductDetailLaunchState()

        if (args.getBoolean("fromSimilarProduct", false)) {
            launchState.launchType = ProductListViewLaunchSource.PRODUCT_DETAIL_LAUNCH_SIMILAR_PRODUCT
            // Bundle.getInt returns 0 when the key is absent, so a missing position is recorded as
            // 0.
            launchState.similarProductPosition =
                args.getInt("bundleArgSimilarProductPosition")
        } else if (args.getBoolean("fromMembersShopped", false)) {
            launchState.launchType = ProductListViewLaunchSource.PRODUCT_DETAIL_LAUNCH_SHOPPED_PRODUCT
            launchState.membersShoppedProductPosition =
                args.getInt("bundleArgShoppedProductPosition")
        } else if (args.getBoolean("fromCart")) {
            launchState.launchType = ProductListViewLaunchSource.PRODUCT_DETAIL_LAUNCH_FROM_CART
            launchState.cartColor = args.getString("color")
            launchState.cartSize = args.getString("size")

            // if color present, get it properly cased for SKU matching
            launchState.cartColor?.let {
                selectedColor = StringUtil.toProperCase(it)
            }

            // if size present, retrieve int from spinner and text for SKU matching
            launchState.cartSize?.let {
                // The size list is built with the cart color that was just set, and the cart size
                // text is turned into an index into it. An index outside the list is logged, and
                // selectedSize keeps its earlier value.
                val sizeAttributes = createSizeAttributes(product, selectedColor)
                val sizeModuleSelectedItem = getSelectedSizeInt(sizeAttributes, it)

                try {
                    selectedSize = sizeAttributes[sizeModuleSelectedItem].name
                } catch (exception: IndexOutOfBoundsException) {
                    Logger.getInstance().logError(exception)
                }
            }

            // Resolves the SKU from whatever color and size were restored. It is null if either
            // one is missing or they do not match a SKU.
            selectedSku = getSelectedSku(selectedSize, selectedColor, product)
        }
    }

    /**
     * With no session, a Direct session is linked. With an existing session, only similar-product
     * and members-shopped launches link a new session carrying the list position. Every other
     * launch keeps the current session.
     */
    private fun updateDiscoverySession() {
        if (DiscoverySessionManager.getSession() == null) {
            DiscoverySessionManager.setLinkedDiscoverySession(
                DiscoverySession(DiscoveryType.Direct)
            )
        } else {
            if (launchState.launchType == ProductListViewLaunchSource.PRODUCT_DETAIL_LAUNCH_SIMILAR_PRODUCT) {
                DiscoverySession(DiscoveryType.SimilarProduct).apply {
                    productPosition = launchState.similarProductPosition
                    DiscoverySessionManager.setLinkedDiscoverySession(this)
                }
            } else if (launchState.launchType == ProductListViewLaunchSource.PRODUCT_DETAIL_LAUNCH_SHOPPED_PRODUCT) {
                DiscoverySession(DiscoveryType.MembersShopped).apply {
                    productPosition = launchState.membersShoppedProductPosition
                    DiscoverySessionManager.setLinkedDiscoverySession(this)
                }
            }
        }
    }

    /**
     * Compares the session's stored type value with Brand's type value. Any other session type is
     * rolled back when this fragment is destroyed.
     */
    private fun clearDiscoverySessionIfNecessary() {
        val session = DiscoverySessionManager.getSession()
        if (session != null && session.discoveryType !=
            DiscoveryType.Brand.typeValue
        ) {
            DiscoverySessionManager.returnToPreviousDiscoverySessionIfPossible()
        }
    }

    /**
     * Resets the menu to its defaults and shows the brand or an empty title, depending on
     * isToolbarTitleVisible. The click listener works only while the brand is shown, and it
     * removes itself before navigating so that a second tap does not push the brand page again.
     */
    private fun initializeToolbar() {
        hideAllMenuItems(mActivity)
        showDefaultMenuItems(mActivity)
        if (isToolbarTitleVisible) {
            updateActionBar(mActivity, product.brand)
        } else
            updateActionBar(mActivity, "")

        val titleView = getToolbarTitle(mActivity)
        titleView?.setOnClickListener {
            if (isToolbarTitleVisible) {
                getToolbarTitle(mActivity)?.setOnClickListener(null)
                navigateToBrandsPage()
            }
        }
    }

    /* ------------------------------------------------------------------------------------------- */
    /* Interface Methods (ProductDetailListener)                                                   */
    /* ------------------------------------------------------------------------------------------- */
    override fun onSizeSelected(productName: String?, addToCart: Boolean, googlePay: Boolean) {
        // A null name falls back to the first size built for the current color. The resolved SKU
        // is also stored on the product.
        selectedSize = productName ?: createSizeAttributes(product, selectedColor)[0].name
        selectedSku = getSelectedSku(selectedSize, selectedColor, product)

        product.selectedSku = selectedSku

        component?.updateSizeModule(selectedSize)
        // During a purchase, a missing color opens the color sheet. Otherwise updateViews finishes
        // the purchase with the given Google Pay flag.
        if (addToCart) {
            if (product.hasColorOptions() && selectedColor.isEmpty()) {
                showColorSelectorModule()
            } else {
                updateViews(addToCart, googlePay)
            }
        } else {
            updateViews()
        }
    }

    override fun onColorSelected(color: String, addToCart: Boolean) {
        // Resolves and stores the SKU in the same way as onSizeSelected, then re-renders. The
        // addToCart flag is passed on so a purchase can continue.
        selectedColor = color
        selectedSku = getSelectedSku(selectedSize, selectedColor, product)
        product.selectedSku = selectedSku

        updateViews(addToCart)
    }

    /**
     * Reuses the image pager in size-chart mode, titled with the size chart string.
     */
    override fun showSizeChart(images: List<String>) {
        val sizeChartImagesFragment = AlternateImagesPagerFragment.newInstance(
            images,
            getResourceString(R.string.module_size_chart),
            isSizeChart = true
        )
        mActivity.navigationManager.pushFragment(sizeChartImagesFragment, FragmentTransactionFactory.TRANSITION_TYPE_SLIDE_LEFT_WITH_POP)
    }

    override val eADItem: EADItem?
        get() = eadItem

    override val scrollView: NestedScrollView?
        get() = component?.scrollView

    /**
     * Hides the keyboard after showing the sheet. The flags tell the sheet whether a pick should
     * continue an add to cart and which payment path to use.
     */
    override fun showSizeSelectorModule(addToCart: Boolean, googlePay: Boolean) {
        ProductAttributeSheet(
            requireContext(),
            baseComponent.rootView as ViewGroup,
            this
        ).createAndShowSizeModule(addToCart, googlePay)
        hideKeyboard(requireContext(), baseComponent.rootView)
    }

    /**
     * The sheet is shown only when a member is signed in. It is added to childFragmentManager,
     * whose factory from onAttach rebuilds it after recreation.
     */
    override fun onShippingInfoTapped() {
        (BaseApplication.member?.let { member ->
            ShippingProgramSheetFragment(
                member,
                this
            )
        })?.let { sheet -> sheet.show(childFragmentManager, sheet.tag) }
        hideKeyboard(requireContext(), baseComponent.rootView)
    }

    override fun onAddToCartTapped() {
        processAddToCart(false)
    }

    override fun onSwiTapped() {
        processSwi()
    }

    override fun onGpayTapped() {
        // The flag is stored on the view model before the add starts, because observeCartItems and
        // navigateToCheckout read it later to choose the checkout route.
        mProductViewModel.buyWithGooglePay = true
        processAddToCart(true)
    }

    /**
     * A zip code change can alter the estimated delivery, so EAD is requested again under the same
     * conditions as on first render.
     */
    override fun onZipCodeChanged() {
        // Check EAD - requestEAD checks whether it is needed for this product
        requestEAD()
    }

    override fun navigateToWebView(url: String, title: String) {
        mActivity.navigationManager.pushWebViewPageFragment(url, title, true)
    }

    override fun navigateToDetailWebView(url: String) {
        mActivity.navigationManager.pushDetailWebView(url)
    }

    override fun navigateToGoogleMaps(coordinates: LatLng) {
        mActivity.navigationManager.pushGoogleMaps(coordinates)
    }

    override fun navigateToBrandsPage() {
        // A Brand session is linked before navigating, so clearDiscoverySessionIfNecessary keeps
        // it when this fragment is destroyed. The brand is used as both the name and the
        // normalized name, and "" is used for recording and tracking when it is null.
        val brandSession = DiscoverySession(DiscoveryType.Brand)
        brandSession.brandName = product.brand
        DiscoverySessionManager.setLinkedDiscoverySession(brandSession)

        SearchNavActionHelper.recordShopAllBrandActionFromPDP(product.brand ?: "", mActivity)
        mActivity.navigationManager.pushBrandProductListFragment(
            Brand().apply {
                name = product.brand
                normalizedName = product.brand
            },
            null
        )
        trackPDPBrandTapped(product.brand ?: "")
    }

    override fun navigateToSimilarProduct(similarProduct: RGGProduct, position: Int) {
        val bundle = Bundle()

        // These keys match the ones processLaunchState reads, so the new page records the
        // similar-product launch and its position.
        bundle.putBoolean("fromSimilarProduct", true)
        bundle.putInt("bundleArgSimilarProductPosition", position)

        mActivity.navigationManager.navigateToProductDetail(mActivity, similarProduct, bundle)
    }

    override fun navigateToCheckout() {
        navigateToCheckoutAfterCartChange(mProductViewModel.buyWithGooglePay)
    }

    override fun updateToolbar(isTitleVisible: Boolean) {
        // Stores the inverse, so the toolbar shows the brand exactly when the component reports
        // that its own title is not visible.
        isToolbarTitleVisible = !isTitleVisible
        if (isTitleVisible) {
            updateActionBar(mActivity, "")
        } else
            updateActionBar(mActivity, product.brand)
    }

    override fun navigateToProductDetail(product: RGGProduct) {
        val bundle = Bundle()
        // processLaunchState does not check this key, so the new page uses the default launch
        // state.
        bundle.putBoolean("fromShippingModal", true)
        this.mActivity.navigationManager.navigateToProductDetail(mActivity, product, bundle)
    }

    /* ------------------------------------------------------------------------------------------- */
    /* Companion Object                                                                            */
    /* ------------------------------------------------------------------------------------------- */
    companion object {
        const val TAG = "ProductDetailFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment ProductDetailFragment.
         */
        fun newInstance(product: RGGProduct, extras: Bundle? = null) =
            ProductDetailFragment().apply {
                // The product is set as a property, not put into the arguments. arguments carries
                // only the launch flags read by processLaunchState.
                this.product = product
                this.arguments = extras
            }
    }

    /* ------------------------------------------------------------------------------------------- */
    /* Analytics Methods                                                                           */
    /* ------------------------------------------------------------------------------------------- */

    /**
     * Stores the product in the local database when it is in stock or back-orderable, and sends
     * the product detail view analytics when a discovery session exists.
     */
    private fun trackProductViewed() {
        // Set before anything else, so a failure later in this method still prevents a second
        // tracking attempt.
        hasProductBeenTracked = true

        val selectedSku = getSelectedSku(selectedSize, selectedColor, product)
        // Uses the resolved SKU's inventory, or the product total when no SKU resolves. For
        // example, a SKU with inventory 0 on a product without back order is not stored. With no
        // SKU and a total of 3, the product is stored.
        val inventory = if (selectedSku != null) selectedSku.inventory else product.totalInventory

        if (inventory > 0 || product.isBackOrderEnabled) {
            // Update the Database with this Product.
            val dbProduct = DatabaseProductV3(
                product.id,
                product.boutiqueId,
                product.name,
                product.endDate,
                product.insertDate,
                product.getProductListImageUrl(selectedColor),
                ""
            )
            // The stored image is the list image for the current selected color, with "" passed as
            // the last field.
            productViewModel.addV3Product(dbProduct)
        }


        // Without a discovery session, neither the detail view nor the Firebase event is sent,
        // although the flag is still set.
        val analyticsSession = DiscoverySessionManager.getSession()
        if (analyticsSession != null) {
            trackProductDetailView(
                product,
                getResourceString(R.string.product_details_view_analytics_tag),
                BaseApplication.instance.getBoutiqueName(product.boutiqueId),
                analyticsSession
            )
            trackFirebaseProductDetailView(product, analyticsSession)
        }
    }
}
