/*
 * Shows one section's boutiques in a vertical list and turns taps on its cards, carousels and
 * banners into navigation and discovery-session analytics. onViewCreated reads the page index from
 * the arguments and loads that section's boutiques from the application store. It then builds the
 * adapter, runs an incoming deep link on page 0 only, registers with EventManager and starts
 * observing two view models. The bus handlers re-read the store into the adapter or refresh the
 * shipping banner. Card taps go through selectEvent, which picks a destination by container type
 * and stores the DiscoverySession that later tracking calls read. Most HomeScreenNavigable methods
 * pop to the top of the navigation stack before switching screens.
 */
package com.dortavan.common.pages.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.product.ProductListViewLaunchType
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.util.LogSafe
import com.lornelio.ruelala.core.util.Logger
import com.lornelio.ruelala.core.util.PerformanceTracker
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.event.InternationalInformationChangedEvent
import com.lanvolix.ruelala.data.event.InternationalOptionsChangedEvent
import com.lanvolix.ruelala.data.model.product.RGGProduct
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.SchedulerTransformer
import com.lanvolix.ruelala.data.remote.response.GetProductResponse
import com.lanvolix.ruelala.data.store.BaseEvent
import com.lanvolix.ruelala.data.store.ChildEvent
import com.lanvolix.ruelala.data.store.NavigationSection
import com.lanvolix.ruelala.data.store.TopLevelEvent
import com.dortavan.common.R
import com.dortavan.common.activity.deeplink.DeepLinkService
import com.dortavan.common.activity.deeplink.deepLinkParts
import com.dortavan.common.activity.deeplink.uriParts
import com.dortavan.common.analytics.DiscoverySession
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.analytics.trackBoutiqueCardClicked
import com.dortavan.common.analytics.trackFirebaseCarouselProductClicked
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.DrawerItems
import com.dortavan.common.base.FragmentTransactionFactory
import com.dortavan.common.base.HomeScreenNavigable
import com.dortavan.common.databinding.PageViewBoutiqueMainBinding
import com.dortavan.common.event.AccountInfoRefreshedEvent
import com.dortavan.common.event.BoutiquesMainBannerUpdatedEvent
import com.dortavan.common.event.UpdateTopLevelEventsListEvent
import com.dortavan.common.lib.attentive.AttentiveWebView
import com.dortavan.common.lib.evergage.campaigns.DomesticBannerCampaign
import com.dortavan.common.lib.evergage.campaigns.InternationalBannerCampaign
import com.dortavan.common.lib.onetrust.OneTrustHelper
import com.dortavan.common.model.ProductListLaunchParams
import com.dortavan.common.model.analytics.DiscoveryType
import com.dortavan.common.model.analytics.FirebaseAnalyticsProvider
import com.dortavan.common.pages.boutiques.BoutiqueMainAdapter
import com.dortavan.common.pages.boutiques.BoutiqueMainListener
import com.dortavan.common.pages.boutiques.ShippingType
import com.dortavan.common.util.ProductLauncher
import com.dortavan.common.util.getResourceString
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.viewmodel.CatalogProductsListViewModel
import com.dortavan.common.viewmodel.product.ProductDetailViewModel
import com.dortavan.common.viewmodel.product.ProductGroupsViewModel

@Suppress("TooManyFunctions", "TooGenericExceptionCaught")
class BoutiqueMainPageFragment : BaseFragment(), HomeScreenNavigable, BoutiqueMainListener {

    private val TAG = "BoutiqueMainPageFragment"

    var pageActivity: BaseActivity? = null
    /**
     * Section index taken from the "position" argument. It selects which list the store returns,
     * and page 0 is the only page that handles deep links.
     */
    private var pageNumber = 0
    private lateinit var binding: PageViewBoutiqueMainBinding
    /**
     * Both values are read once, when the fragment is constructed. If member is null, no adapter
     * is ever built, so every adapter?.… call here does nothing.
     */
    private val store = BaseApplication.getInstance().store
    private val member = BaseApplication.member
    private var adapter: BoutiqueMainAdapter? = null
    private lateinit var productGroupsViewModel: ProductGroupsViewModel

    /**
     * A snapshot of the section's list, replaced on each updateTopLevelEventsForPage call. Its
     * size is what the card-click tracking reports as the total card count.
     */
    private var boutiques: List<TopLevelEvent> = ArrayList()
    private var catalogProductsListViewModel: CatalogProductsListViewModel? = null
    private var productDetailsViewModel: ProductDetailViewModel? = null
    /**
     * Holds the sign of the last vertical scroll delta and is returned by isScrollingDown.
     */
    private var isMemberScrollingDown = false

    /**
     * The "position" key must match the one read in onViewCreated; otherwise the page silently
     * falls back to 0.
     */
    fun newInstance(position: Int): BoutiqueMainPageFragment {
        val pageFragment = BoutiqueMainPageFragment()
        val bundle = Bundle()
        bundle.putInt("position", position)
        pageFragment.arguments = bundle
        return pageFragment
    }

    fun onEvent(updateTopLevelEventsListEvent: UpdateTopLevelEventsListEvent?) {
        // The store's list changed, so re-read it without asking the adapter for a full refresh.
        updateEvents(false)
    }

    fun onEvent(accountInfoRefreshedEvent: AccountInfoRefreshedEvent?) {
        // trigger OneTrust during startup when the first account refresh is received
        if (OneTrustHelper.accountInfoRefreshedEventCount < 1) {
            BaseApplication.getInstance().initializeOneTrust()
            OneTrustHelper.accountInfoRefreshedEventCount =
                OneTrustHelper.accountInfoRefreshedEventCount + 1
        }
        updateBannerView()
    }

    fun onEvent(boutiquesMainBannerUpdatedEvent: BoutiquesMainBannerUpdatedEvent?) {
        updateBannerView()
    }

    fun onEvent(internationalOptionsChangedEvent: InternationalOptionsChangedEvent?) {
        // Unlike the list-update event, international changes pass refreshAll as true and also
        // update the guaranteed-delivery banner with false.
        updateEvents(true)
        adapter?.updateGuaranteedDeliveryBanner(false)
    }

    fun onEvent(event: InternationalInformationChangedEvent) {
        updateEvents(true)
        adapter?.updateGuaranteedDeliveryBanner(false)
    }

    /**
     * Reloads the snapshot and pushes it to the adapter. If the adapter throws, the message is
     * logged and an adapter is rebuilt with the same arguments as in onViewCreated, attached to
     * the list and given the data once more. A second failure is not caught.
     */
    private fun updateEvents(refreshAll: Boolean) {
        updateTopLevelEventsForPage()
        try {
            adapter?.updateData(boutiques, refreshAll)
        } catch (exception: Exception) {
            LogSafe.e(TAG, exception.localizedMessage)
            adapter = member?.let {
                BoutiqueMainAdapter(
                    it,
                    R.drawable.loader_top_level_event,
                    ShippingType.DomesticShipping(),
                    false,
                    this
                )
            }
            binding.boutiquesMainRecyclerView.adapter = adapter
            adapter?.updateData(boutiques, refreshAll)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast succeeds only for a BaseActivity. Any other host fails right away with a
        // message naming the required class, so pageActivity is set to a non-null value once the
        // fragment is attached.
        pageActivity = try {
            context as BaseActivity?
        } catch (e: ClassCastException) {
            throw ClassCastException(
                context.toString() + " must be an instance of " + BaseActivity::class.java.canonicalName
            )
        }
    }

    override fun onResume() {
        super.onResume()
        PerformanceTracker.getInstance()
            .logElapsedTime(Logger.ELAPSED_TRACKING_ACTION_STARTUP_BOUTIQUES_MAIN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here matches the registration at the end of onViewCreated, so handlers
        // never run against a destroyed binding.
        OneTrustHelper.accountInfoRefreshedEventCount = 0
        EventManager.unregister(this)
    }

    private fun updateTopLevelEventsForPage() {
        boutiques = store.getBoutiquesForSection(pageNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Scoped to this fragment; onChildDoorClicked initializes it with a parent event id.
        productGroupsViewModel = ViewModelProvider(this)[ProductGroupsViewModel::class.java]

        // Inflate the layout for this fragment
        binding = PageViewBoutiqueMainBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, the page behaves as section 0.
        pageNumber = arguments?.getInt("position") ?: 0
        updateTopLevelEventsForPage()
        binding.boutiquesMainRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Uses the same constructor arguments as the rebuild in updateEvents; both places must be
        // kept in step.
        adapter = member?.let {
            BoutiqueMainAdapter(
                it,
                R.drawable.loader_top_level_event,
                ShippingType.DomesticShipping(),
                false,
                this
            )
        }
        binding.boutiquesMainRecyclerView.adapter = adapter
        // The first load always asks for a full refresh.
        adapter?.updateData(boutiques, true)

        if (pageNumber == 0) {
            // Only the first page handles an incoming deep link
            if (pageActivity?.intent != null && pageActivity?.intent?.data != null) {
                val deepLinkParts = pageActivity?.intent?.let { deepLinkParts(it) }
                val uriParts = pageActivity?.intent?.data?.let { uriParts(it) }
                if (deepLinkParts != null) {
                    DeepLinkService.executeDeepLinkIfAvailable(deepLinkParts, uriParts, this)
                }
            }
        }

        // Registration comes after the binding, the adapter and the boutiques exist, because the
        // event handlers touch all three.
        EventManager.registerSticky(this)
        catalogProductsListViewModel =
            ViewModelProvider(this)[CatalogProductsListViewModel::class.java]
        productDetailsViewModel = ViewModelProvider(this)[ProductDetailViewModel::class.java]

        binding.boutiquesMainRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A zero delta also clears the flag, so the value reflects only the most recent
                // scroll callback.
                isMemberScrollingDown = dy > 0
            }
        })
        // Sets the banner once at start; the account and banner events keep it current later.
        updateBannerView()
        observeLiveData()
    }

    private fun observeLiveData() {
        // Each result arrives paired with the event it was requested for. A success is stored as
        // product page 0 of that event even when empty, but the adapter is updated and the view
        // tracked only when products exist. Failures and other states are ignored.
        catalogProductsListViewModel?.observeCarouselProductsListLiveData()?.observe(viewLifecycleOwner) { resultTopLevelEventPair ->
            when (val result = resultTopLevelEventPair.first) {
                is ApiResult.Success -> {
                    val topLevelEvent = resultTopLevelEventPair.second
                    result.data.let { data ->
                        topLevelEvent.addProductDataPage(0, data)
                        if (data.isNotEmpty()) {
                            adapter?.updateCarouselProductsList(topLevelEvent)
                            FirebaseAnalyticsProvider.trackCarouselViewed(topLevelEvent.boutiqueBusinessId)
                        }
                    }
                }
                else -> {
                    // No action
                }
            }
        }

        // Answers fetchProductDetails from onCarouselProductItemClicked. A success marks the
        // product as carrying details and opens its detail screen; any other non-loading result is
        // passed to the navigation manager's failure handling.
        productDetailsViewModel?.observeProductDetails()?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Loading -> showLoading()
                is ApiResult.Success -> {
                    hideLoading()
                    result.data.apply {
                        isUpdatedWithDetails = true
                        pageActivity?.let { safeActivity ->
                            ProductLauncher.launchProductDetail(safeActivity, this)
                        }
                    }
                }
                else -> pageActivity?.navigationManager?.handleV3ApiJsonRpcRequestFailures()
            }
        }
    }

    /**
     * The pager index changes only when, after popping, the top fragment is a
     * BoutiqueMainPagerFragment; otherwise the call only pops the stack.
     */
    override fun navigateToSection(sectionIndex: Int) {
        pageActivity?.navigationManager?.popToTopOfStack(true, true)
        val navManager = pageActivity?.navigationManager
        (navManager?.topFragment as? BoutiqueMainPagerFragment)
            ?.getViewPager()?.currentItem = sectionIndex
    }

    @Suppress("DEPRECATION")
    override fun navigateToBoutique(event: TopLevelEvent) {
        pageActivity?.navigationManager?.popToTopOfStack(true, true)
        selectEvent(event)
    }

    override fun navigateToAccount() {
        pageActivity?.navigationManager?.popToTopOfStack(true, true)
        pageActivity?.setSelectedBottomNavButton(DrawerItems.ACCOUNT)
    }

    override fun navigateToSearch() {
        pageActivity?.navigationManager?.popToTopOfStack(true, true)
        pageActivity?.setSelectedBottomNavButton(DrawerItems.SEARCH)
    }

    override fun navigateToSearchWithQuery(query: String) {
        pageActivity?.navigationManager?.popToTopOfStack(true, true)
        pageActivity?.setSelectedBottomNavButton(DrawerItems.SEARCH)
        pushSearchListPageFragment(query)
    }

    override fun navigateToCatNav() {
        // Unlike the other navigation methods here, this one and navigateToBrandsNav switch tabs
        // without popping the stack first.
        pageActivity?.setSelectedBottomNavButton(DrawerItems.SEARCH)
    }

    override fun navigateToBrandsNav() {
        pageActivity?.setSelectedBottomNavButton(DrawerItems.BRANDS)
    }

    override fun launchOrderDetail(comingFromDeepLink: Boolean, orderDetailId: Long) {
        pageActivity?.navigationManager?.popToTopOfStack(true, true)
        pageActivity?.launchOrderDetail(comingFromDeepLink, orderDetailId)
    }

    override fun launchCheckout(shouldUncheckPromoCode: Boolean) {
        pageActivity?.navigationManager?.popToTopOfStack(true, true)
        pageActivity?.launchCheckout(shouldUncheckPromoCode)
    }

    override fun launchOrderHistory() {
        pageActivity?.navigationManager?.popToTopOfStack(true, true)
        pageActivity?.launchOrderHistory()
    }

    override fun launchWebView(
        title: String,
        url: String?,
        content: String?,
        allowExternalLinks: Boolean
    ) {
        pageActivity?.navigationManager?.popToTopOfStack(true, true)
        pageActivity?.launchWebView(title, url, content, allowExternalLinks, false)
    }

    /**
     * The Attentive view is built from the current intent's deep link parts and pushed through
     * mActivity with no transition.
     */
    public override fun processAttentiveDeepLink(url: String) {
        val deepLinkParts = pageActivity?.intent?.let { deepLinkParts(it) }
        val navigateAttentive = deepLinkParts?.let {
            AttentiveWebView.newInstance(
                url,
                it,
                this
            )
        }
        mActivity.navigationManager.pushFragment(
            navigateAttentive as AttentiveWebView,
            FragmentTransactionFactory.TRANSITION_TYPE_NONE
        )
    }

    private fun pushSearchListPageFragment(searchQuery: String) {
        // Clearing the session first means the search starts its own discovery session rather than
        // inheriting a boutique one.
        DiscoverySessionManager.clearSession()
        val launchParams = ProductListLaunchParams(ProductListViewLaunchType.SEARCH).apply {
            this.searchQuery = searchQuery
            this.searchActionSource = SearchActionSource.NewSearch
        }
        pageActivity?.navigationManager?.pushPLPFragment(launchParams)
    }

    /**
     * position is zero-based and is tracked one-based; the third card (position 2) is reported as
     * 3. Tracking is skipped when no site section is selected, but the boutique still opens.
     */
    private fun selectEventAndTrackCardClick(boutique: TopLevelEvent, position: Int, totalCardCount: Int, navigationSection: NavigationSection?) {
        selectEvent(boutique)
        if (navigationSection != null) {
            trackBoutiqueCardClicked(DiscoverySessionManager.getSession(), position + 1, totalCardCount, navigationSection, boutique.isTodaysFix)
        }
    }

    /**
     * The times are compared in milliseconds, and an end date equal to now already counts as
     * closed. The snackbar appears only if the activity has a drawer_layout view, but true is
     * returned either way.
     */
    private fun checkForEventClosed(boutique: TopLevelEvent): Boolean {
        val currentTime = System.currentTimeMillis()
        if (boutique.endDate - currentTime <= 0) {
            activity?.findViewById<View?>(R.id.drawer_layout)?.let {
                SnackbarUtil.showSnackbar(it, getResourceString(R.string.boutique_now_closed))
            }
            return true
        }
        return false
    }

    /**
     * Chooses the destination from the containerType string. Unknown types open nothing and leave
     * the current discovery session unchanged.
     */
    private fun selectEvent(boutique: TopLevelEvent) {
        // If we know the event is closed then show a warning and don't allow the event to be shown / opened
        if (checkForEventClosed(boutique)) return
        var discoverySession: DiscoverySession? = null
        val pageActivity = pageActivity

        pageActivity?.hideBorderfreeWelcomeMat()
        when (boutique.containerType) {
            "EventList", "EventTextList" -> {
                discoverySession = DiscoverySession(DiscoveryType.Boutique)
                discoverySession.boutiqueId = boutique.boutiqueBusinessId
                val productGroupsPageFragment = ProductGroupsPageFragment()
                productGroupsPageFragment.setTopLevelBoutique(boutique.id.toLong())
                pageActivity?.navigationManager?.pushFragment(productGroupsPageFragment)
            }
            "ItemList" -> {
                discoverySession = DiscoverySession(DiscoveryType.Boutique)
                discoverySession.boutiqueId = boutique.boutiqueBusinessId
                pageActivity?.navigationManager?.pushWaitingFragment()
                pageActivity?.navigationManager?.popWaitingFragment()
                // ItemList boutiques open the product list page with the boutique as its event.
                val event = boutique as BaseEvent
                getScreenName(event)
                pushProductListPageFragment(event)
            }
            "Item" -> {
                // A RecentlyViewed session is kept as it is. Otherwise, today's-fix items get a
                // Boutique session carrying the boutique id, and all other items get a Direct
                // session.
                discoverySession = if (DiscoverySessionManager.getSession() != null) {
                    val currentDiscoverySession = DiscoverySessionManager.getSession()
                    if (currentDiscoverySession?.discoveryType ==
                        DiscoveryType.RecentlyViewed.typeValue
                    ) {
                        DiscoverySessionManager.getSession()
                    } else {
                        if (boutique.isTodaysFix) {
                            val boutiqueSession = DiscoverySession(DiscoveryType.Boutique)
                            boutiqueSession.boutiqueId = boutique.boutiqueBusinessId
                            boutiqueSession
                        } else {
                            DiscoverySession(DiscoveryType.Direct)
                        }
                    }
                } else {
                    if (boutique.isTodaysFix) {
                        val boutiqueSession = DiscoverySession(DiscoveryType.Boutique)
                        boutiqueSession.boutiqueId = boutique.boutiqueBusinessId
                        boutiqueSession
                    } else {
                        DiscoverySession(DiscoveryType.Direct)
                    }
                }
                // A product already stored on the boutique opens at once with the boutique's end
                // date. Otherwise a waiting screen is shown while pushProductForEvent fetches it.
                if (boutique.v3ChildProduct != null) {
                    pageActivity?.let { safeActivity->
                        ProductLauncher.launchProductDetail(safeActivity, boutique.v3ChildProduct, boutique.endDate)
                    }
                } else {
                    pageActivity?.navigationManager?.pushWaitingFragment()
                    pushProductForEvent(boutique)
                }
            }
            else -> {
                // no-op
            }
        }
        // The session is stored after navigation starts; in the fetch path, this happens before
        // the product response arrives.
        discoverySession?.let { DiscoverySessionManager.setSession(it) }
    }

    private fun pushProductListPageFragment(event: BaseEvent) {
        pageActivity?.navigationManager?.pushPLPFragment(
            ProductListLaunchParams(ProductListViewLaunchType.BOUTIQUE).apply {
                this.event = event
            }
        )
    }

    /**
     * Runs the request on IO schedulers, and the waiting screen is popped on both success and
     * error. A success stores the product on the boutique, so the next tap on the same card takes
     * the immediate path in selectEvent. A non-success response only pops the waiting screen.
     */
    private fun pushProductForEvent(boutique: TopLevelEvent) {
        DataLayerFactory().getDataLayer()
            .getProduct(boutique.childProductId)
            .compose(SchedulerTransformer.applyIOSchedulers())
            .subscribe({ response: GetProductResponse ->
                pageActivity?.navigationManager?.popWaitingFragment()
                if (response.isSuccessResponse) {
                    response.data.isUpdatedWithDetails = true
                    boutique.putChildProduct(response.data)
                    pageActivity?.let { safeActivity->
                        ProductLauncher.launchProductDetail(
                            safeActivity,
                            boutique.v3ChildProduct,
                            boutique.endDate
                        )
                    }
                }
            }) {
                pageActivity?.navigationManager?.popWaitingFragment()
                pageActivity?.navigationManager?.handleV3ApiJsonRpcRequestFailures()
            }
    }

    override fun onBoutiqueItemClicked(event: TopLevelEvent, position: Int) {
        // The total card count is the size of the whole section list.
        selectEventAndTrackCardClick(event, position, boutiques.size, selectedNavSection)
    }

    /**
     * The product id is fetched through productDetailsViewModel, and the detail screen opens from
     * the observer in observeLiveData. Tracking reports the boutique's card position
     * (boutiqueData.second), one-based, not the product's position.
     */
    override fun onCarouselProductItemClicked(
        product: RGGProduct,
        productPosition: Int,
        boutiqueData: Pair<TopLevelEvent, Int>
    ) {
        pageActivity?.navigationManager?.pushWaitingFragment()
        setCarouselDiscoverySession(boutiqueData.first, productPosition)
        selectedNavSection?.let { navigationSection ->
            trackBoutiqueCardClicked(DiscoverySessionManager.getSession(), boutiqueData.second + 1, boutiques.size, navigationSection, false)
        }
        trackFirebaseCarouselProductClicked(boutiqueData.first.boutiqueBusinessId)
        productDetailsViewModel?.fetchProductDetails(product.id)
    }

    override fun onShopAllClicked(
        event: TopLevelEvent,
        position: Int,
        source: String
    ) {
        // Opens the boutique the same way a card tap does, then also records the shop-all source.
        selectEventAndTrackCardClick(event, position, boutiques.size, selectedNavSection)
        FirebaseAnalyticsProvider.trackCarouselShopAll(event.boutiqueBusinessId, source)
    }

    /**
     * Results come back through the carousel observer in observeLiveData, paired with this event.
     */
    override fun fetchCarouselProductsList(event: TopLevelEvent) {
        catalogProductsListViewModel?.requestCarouselProductsList(event)
    }

    override fun onCreditShippingBannerClicked() {
        // Opens the active campaign's click URL with an empty title and content; with no campaign,
        // nothing happens.
        pageActivity?.activeBannerCampaign?.let {
            launchWebView("", it.clickUrl(), "", false)
        }
    }

    /**
     * A current session with no product position is cleared first, so getSameOrCreateNewSession
     * does not reuse it. The product position is then stored one-based, so the first carousel item
     * (0) becomes 1.
     */
    private fun setCarouselDiscoverySession(event: TopLevelEvent, position: Int) {
        val currentDiscoverySession = DiscoverySessionManager.getSession()
        if (currentDiscoverySession != null && currentDiscoverySession.productPosition == null) {
            DiscoverySessionManager.clearSession()
        }
        with(DiscoverySessionManager.getSameOrCreateNewSession(DiscoveryType.Boutique, event)) {
            productPosition = position + 1
            DiscoverySessionManager.setSession(this)
        }
    }

    /**
     * For a ChildEvent with id 5 and name "Shoes", this gives "5 - Shoes - Collection: " followed
     * by its product group id. A null event gives the fallback text.
     */
    private fun getScreenName(event: BaseEvent?): String {
        event?.let { baseEvent->
            val sb = java.lang.StringBuilder()
            sb.append("${baseEvent.id} - ${baseEvent.name}")
            if (baseEvent is ChildEvent) {
                sb.append(" - Collection: ${baseEvent.productGroupBusinessId}")
            }
            return sb.toString()
        }
        return "screen name is missing"
    }

    /**
     * Read fresh from the activity on each access; null before the fragment is attached.
     */
    private val selectedNavSection: NavigationSection?
        get() {
            return pageActivity?.selectedSiteSection
        }

    /**
     * A domestic campaign is wrapped as domestic shipping, and any other campaign is cast to
     * InternationalBannerCampaign. Without a campaign, the banner gets an empty domestic type.
     */
    private fun updateBannerView() {
        pageActivity?.activeBannerCampaign?.let {
            if (it is DomesticBannerCampaign) {
                adapter?.updateCreditShippingBanner(ShippingType.DomesticShipping(it))
            } else {
                adapter?.updateCreditShippingBanner(ShippingType.InternationalShipping(it as InternationalBannerCampaign))
            }
        } ?: kotlin.run { adapter?.updateCreditShippingBanner(ShippingType.DomesticShipping()) }
    }

    /**
     * The session is set from the parent event before tracking, and tracking runs only if a
     * session is then present. The product-groups view model is initialized with the parent event
     * id.
     */
    override fun onChildDoorClicked(childDoorInfo:ChildEvent, position: Int) {
        val headerEvent = childDoorInfo.parentEvent
        handleChildDoorDSI(headerEvent)
        DiscoverySessionManager.getSession()?.let { currentDiscoverySession ->
            trackBoutiqueCardClicked(currentDiscoverySession, position + 1, boutiques.size, pageActivity?.selectedSiteSection,  false)
        }
        productGroupsViewModel.initialize(childDoorInfo.parentEventId.toLong())
    }

    override fun isScrollingDown(): Boolean { return isMemberScrollingDown }

    /**
     * Opens the product list for a child event, with the product-group deep-link flag set to
     * false.
     */
    private fun navigateChildDoorPLP(headerEvent: ChildEvent) {
        val launchParams = ProductListLaunchParams(ProductListViewLaunchType.BOUTIQUE).apply {
            event = headerEvent
            setIsProductGroupDeepLink(false)
        }
        pageActivity?.navigationManager?.pushPLPFragment(launchParams)
    }

    /**
     * Opens the product-groups page for the boutique, then tracks a one-based card click when a
     * section is given.
     */
    private fun navigateShopAllChildDoors(boutique: TopLevelEvent, position: Int, totalCardCount: Int, navigationSection: NavigationSection?) {
        val productGroupsPageFragment = ProductGroupsPageFragment()
        productGroupsPageFragment.setTopLevelBoutique(boutique.id.toLong())
        pageActivity?.navigationManager?.pushFragment(productGroupsPageFragment)
        if (navigationSection != null) {
            trackBoutiqueCardClicked(DiscoverySessionManager.getSession(), position + 1, totalCardCount, navigationSection, boutique.isTodaysFix)
        }
    }

    /**
     * Reuses the current Boutique session when it matches this event, or starts a new one, and
     * stores it as current.
     */
    private fun handleChildDoorDSI(boutique: TopLevelEvent) {
        DiscoverySessionManager.setSession(DiscoverySessionManager.getSameOrCreateNewSession(DiscoveryType.Boutique, boutique))
    }
}
