/*
 * Shows the store's site sections as tabs over a pager, with one child page per section, and keeps
 * the hosting activity's toolbar, bottom nav and selected section in step. When the view is
 * created, it builds the pager and tabs if the store already holds sections; otherwise it hides
 * both. A refresh goes through the view model: on success it updates the store and posts
 * UpdateTopLevelEventsListEvent, which this fragment receives to rebuild or refresh the pager; on
 * failure it pushes a retry page. The fragment holds the activity from onAttach until onDestroy
 * and stays registered for events from onCreate until onDestroy.
 */
package com.dortavan.common.pages.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.dortavan.common.base.FragmentTransactionFactory
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.util.LogSafe
import com.lornelio.ruelala.core.util.Logger
import com.lornelio.ruelala.core.util.PerformanceTracker
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.event.InternationalInformationChangedEvent
import com.lanvolix.ruelala.data.event.InternationalOptionsChangedEvent
import com.lanvolix.ruelala.data.store.NavigationSection
import com.lanvolix.ruelala.data.store.Store
import com.lanvolix.ruelala.data.store.getBMPageIndex
import com.dortavan.common.analytics.DiscoverySessionManager
import com.dortavan.common.analytics.StableDiscoveryType
import com.dortavan.common.analytics.tagSiteSectionView
import com.dortavan.common.analytics.trackCartTapped
import com.dortavan.common.base.BaseActivity
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BaseFragment
import com.dortavan.common.base.toolbar.MenuItems
import com.dortavan.common.base.toolbar.showDefaultMenuItems
import com.dortavan.common.base.toolbar.toggleBackButton
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.databinding.PageBoutiqueMainLayoutBinding
import com.dortavan.common.event.BoutiquesMainBannerUpdatedEvent
import com.dortavan.common.event.UpdateTopLevelEventsListEvent
import com.dortavan.common.model.analytics.FirebaseAnalyticsProvider
import com.dortavan.common.viewmodel.TopLevelEventViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint(BaseFragment::class)
class BoutiqueMainPagerFragment : Hilt_BoutiqueMainPagerFragment() {
    private lateinit var binding: PageBoutiqueMainLayoutBinding
    private val topLevelEventViewModel: TopLevelEventViewModel by viewModels()

    private var pageActivity: BaseActivity? = null

    private val store: Store = BaseApplication.getInstance().store

    /**
     * Gives 0 when the list is null or empty, so the adapter count and the check in onViewCreated
     * never touch a null list; with three sections in the store this gives three tabs.
     */
    private val numberOfSiteSections: Int
        get() {
            if (store.siteSections != null && store.siteSections.isNotEmpty()) return store.siteSections.size
            return 0
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Registration is paired with EventManager.unregister in onDestroy, so the onEvent
        // handlers below receive events for the fragment's whole lifetime.
        EventManager.register(this)
        observeLiveData()
    }

    private fun observeLiveData() {
        // Each emission is a pair: an ApiResult for the site-sections request and the
        // showBoutiques flag passed to requestSiteSections. The fragment itself is the lifecycle
        // owner.
        topLevelEventViewModel.observeNavigationSectionsLivaData().observe(this) {
            val result = it.first
            val shouldShowBoutique = it.second
            if (result is ApiResult.Success) {
                // The waiting page is popped on both paths because one is pushed before each
                // request, both in onViewCreated and on a retry click.
                pageActivity?.navigationManager?.popWaitingFragment()

                store.update(result.data)
                //reset the carousel discovery session after the boutique list is updated
                DiscoverySessionManager.clearStableSessionOfType(StableDiscoveryType.Carousel)

                // This fragment handles the event in onEvent, which rebuilds the pager and tabs
                // from the store updated just above.
                EventManager.post(UpdateTopLevelEventsListEvent())

                // When the flag is true, the stack is cleared and a fresh instance is pushed, so
                // the new fragment builds its pager from the updated store in onViewCreated. A
                // retry click passes false, so the current fragment refreshes in place.
                if (shouldShowBoutique) {
                    pageActivity?.navigationManager?.clearFragments()
                    pageActivity?.navigationManager?.pushFragment(BoutiqueMainPagerFragment(), FragmentTransactionFactory.TRANSITION_TYPE_FADE)
                }
            } else {
                pageActivity?.navigationManager?.popWaitingFragment()
                initializeRetryLayout()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val current = pageActivity?.navigationManager?.topFragment
        // Toolbar setup goes ahead only if this fragment is on top, or if the top is a
        // BaseFragment and exactly two fragments are stacked. In every other case the toolbar is
        // left to the fragment being shown.
        if (pageActivity?.navigationManager?.isThisTopFragment(this) != true && (current !is BaseFragment || pageActivity?.navigationManager?.countOfFragments != 2)) return

        pageActivity?.supportActionBar?.show()
        pageActivity?.updateActionBar(0, null)
        pageActivity?.toggleBackButton(false)
        pageActivity?.showDefaultMenuItems()
    }

    override fun onDestroy() {
        // The banner screen view is ended while the activity reference is still set; it is cleared
        // just after.
        pageActivity?.activeBannerCampaign?.screenViewEnded()

        EventManager.unregister(this)
        this.pageActivity = null
        super.onDestroy()
    }

    /**
     * Restores the bottom nav and the root toolbar state: title 0, no back button and the default
     * menu items.
     */
    override fun onRevealed() {
        super.onRevealed()

        pageActivity?.setBottomNavVisibility(true)
        pageActivity?.updateActionBar(0, null)
        pageActivity?.toggleBackButton(false)
        pageActivity?.showDefaultMenuItems()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // A host that is not a BaseActivity fails here, and the exception is rethrown with a
            // message naming the required class.
            pageActivity = context as BaseActivity
            pageActivity?.supportActionBar?.show()
            // The first site section is marked as selected up front, which matches the first tab
            // before any page change fires.
            if (store.siteSections != null && store.siteSections.size > 0) pageActivity?.setSelectedSiteSection(store.siteSections[0])
        } catch (castException: ClassCastException) {
            throw ClassCastException(context.toString() + " must be an instance of " + BaseActivity::class.java.canonicalName)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = super.onOptionsItemSelected(item)

        // The cart item is handled only if the superclass did not handle it: a cart-view timer is
        // started, the tap is tracked, and true is returned.
        if (!handled && item.itemId == MenuItems.MY_CART.value) {
            PerformanceTracker.getInstance().start(Logger.ELAPSED_TRACKING_VIEW_CART)

            //analytics
            trackCartTapped()
            handled = true
        }
        return handled
    }

    @SuppressWarnings("unused")
    fun onEvent(event: UpdateTopLevelEventsListEvent) {
        try {
            // The adapter is created on first use; otherwise notifyDataSetChanged makes getCount
            // re-read the store size. After that the tabs are bound again to the current pages.
            if (binding.boutiquesMailPager.adapter == null) initializeViewPager()
            binding.boutiquesMailPager.adapter?.notifyDataSetChanged()
            initializeTabs()
        } catch (exception: Exception) {
            LogSafe.e(TAG, exception.localizedMessage)
            // On any failure the error is logged and a fresh adapter is installed, which reads the
            // current store again.
            binding.boutiquesMailPager.adapter = StatePagerAdapter(childFragmentManager)
        }
    }

    @SuppressWarnings("unused")
    fun onEvent(event: InternationalOptionsChangedEvent) {
        // Both international-settings events are turned into a single banner-update event for
        // other listeners.
        EventManager.post(BoutiquesMainBannerUpdatedEvent())
    }

    @SuppressWarnings("unused")
    fun onEvent(event: InternationalInformationChangedEvent) {
        EventManager.post(BoutiquesMainBannerUpdatedEvent())
    }

    fun getViewPager() = binding.boutiquesMailPager

    private fun tagSiteSection(tabIndex: Int) {
        try {
            tagSiteSectionView(getSiteSectionName(tabIndex))
        } catch (exception: Exception) {
            LogSafe.e(TAG, "error tagging site section${exception.localizedMessage}")
        }
    }

    private fun getSiteSectionName(tabIndex: Int): String {
        // An index past the end gives "UNKNOWN" instead of throwing; for example, with 2 sections,
        // index 5 gives "UNKNOWN".
        return if (tabIndex < store.siteSections.size) store.siteSections[tabIndex].displayName else "UNKNOWN"
    }

    private inner class StatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * Pages are built with childFragmentManager, so each section page is nested under this
         * fragment and saved and restored by the state adapter.
         */
        override fun getItem(i: Int): Fragment = BoutiqueMainPageFragment().newInstance(i)

        override fun getCount(): Int = numberOfSiteSections

        /**
         * Tab titles are section display names upper-cased in the device locale.
         */
        override fun getPageTitle(position: Int): CharSequence =
            store.siteSections[position].displayName.uppercase(Locale.getDefault())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = PageBoutiqueMainLayoutBinding.inflate(inflater)

        // The divider under the tabs is hidden in the Ruelala app and shown otherwise.
        val mIsRuelala = BaseApplication.getInstance().isRuelalaApp
        if (mIsRuelala) {
            binding.topLevelEventsHorizontalLine.visibility = View.GONE
        } else {
            binding.topLevelEventsHorizontalLine.visibility = View.VISIBLE
        }

        //will not allow any touches to filter down to lower views during any transitions to or from this view
        makeViewTouchOpaque(binding.root)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (numberOfSiteSections > 0) {
            initializeViewPager()
            initializeTabs()
            tagSiteSection(binding.boutiquesMailPager.currentItem)

            if (binding.boutiquesMailPager.adapter == null) {
                pageActivity?.navigationManager?.pushWaitingFragment()
                updateTopLevelEventList(true)
            }
        } else {
            initializeEmptyLayout()
        }
    }

    private fun initializeTabs() {
        val tabs = binding.topLevelEventsTab
        // setupWithViewPager takes its tabs from the adapter's page titles, so it must run after
        // the adapter is set. The section analytics tag then uses the store's saved page index.
        tabs.setupWithViewPager(binding.boutiquesMailPager)
        tabs.addViews()
        tabs.visibility = View.VISIBLE

        tagSiteSection(store.getBMPageIndex())
    }

    private fun initializeViewPager() {
        binding.boutiquesMailPager.visibility = View.VISIBLE
        binding.boutiquesMailPager.adapter = StatePagerAdapter(childFragmentManager)
        // Swiping is turned off, so pages change only through the tabs or through code.
        binding.boutiquesMailPager.setSwipeEnabled(false)
        // The pager opens on the page index saved in the store instead of always on page 0.
        binding.boutiquesMailPager.currentItem = store.getBMPageIndex()

        binding.boutiquesMailPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                // occurs as the page is swiped, you could handle some integrated header changing
                // imagery here
            }

            override fun onPageSelected(pageNumber: Int) {
                // A section tap is tracked only when the intent carries no data URI or has already
                // been marked with the "processedExtra" flag, so a page change driven by an
                // unprocessed deep link is not counted as a tap.
                pageActivity?.intent?.let { intent ->
                    if (intent.data == null || intent.getBooleanExtra("processedExtra", false)) {
                        FirebaseAnalyticsProvider.trackSiteSectionTapped(getSiteSectionName(pageNumber))
                    }
                }
                pageActivity?.showDefaultMenuItems()
                // pageNumber indexes the store's list directly, so the pager count and the list
                // size must stay in step.
                pageActivity?.setSelectedSiteSection(store.siteSections[pageNumber])
                tagSiteSection(pageNumber)
            }

            override fun onPageScrollStateChanged(i: Int) {
                // normal, dragging, and settling are the various states for a swipe
            }
        })
    }

    fun showRetryLayout() = initializeRetryLayout()

    private fun initializeEmptyLayout() {
        binding.boutiquesMailPager.visibility = View.GONE
        binding.topLevelEventsTab.visibility = View.INVISIBLE
    }

    private fun initializeRetryLayout() {
        val tabs = binding.topLevelEventsTab

        val topFragment = pageActivity?.navigationManager?.topFragment

        // A second retry page is not stacked if one is already on top.
        if (topFragment !is RetryPageFragment) {
            val retryFragment = RetryPageFragment()
            // A retry swaps the retry page for a waiting page, shows the pager and tabs again, and
            // requests with showBoutiques false, so a success refreshes this fragment through the
            // event instead of replacing it.
            retryFragment.setRetryClickListener(View.OnClickListener {
                pageActivity?.navigationManager?.popRetryFragment()
                pageActivity?.navigationManager?.pushWaitingFragment()

                binding.boutiquesMailPager.visibility = View.VISIBLE
                tabs.visibility = View.VISIBLE

                updateTopLevelEventList()
            })
            pageActivity?.navigationManager?.pushFragment(retryFragment, FragmentTransactionFactory.TRANSITION_TYPE_FADE)
        }
    }

    private fun updateTopLevelEventList() = updateTopLevelEventList(false)

    private fun updateTopLevelEventList(showBoutiques: Boolean) {
        // A request is made only when a member is set; otherwise nothing is sent to the view
        // model.
        if (BaseApplication.member != null) {
            refreshSiteSectionsAndBoutiques(showBoutiques)
        }
    }

    private fun refreshSiteSectionsAndBoutiques(showBoutiques: Boolean) =
        topLevelEventViewModel.requestSiteSections(showBoutiques)

    companion object {
        private const val topLevelEventListRefreshInMinutes = 5
        private val TAG = "BoutiqueMainPagerFragment"
    }
}
