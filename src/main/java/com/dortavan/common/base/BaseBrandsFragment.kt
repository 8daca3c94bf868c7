/*
 * Shows brand lists fed by one view model and hands every brand choice to the subclass. Observers
 * are registered once in onCreate with the fragment as owner, so they outlive each view and reach
 * it only through safe calls. onViewCreated checks the host intent for a brand link and then calls
 * retry to start the load. The adapters and their backing lists live as long as the fragment and
 * are reattached to each new view. Taps from all three lists meet in onBrandTapped, which logs
 * some sources before calling launchProductsListPage.
 */
package com.dortavan.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.model.search.Brand
import com.lanvolix.ruelala.data.model.search.SearchActionSource
import com.lanvolix.ruelala.databinding.FragmentBrandsBinding
import com.dortavan.common.activity.deeplink.deepLinkParts
import com.dortavan.common.activity.deeplink.uriParts
import com.dortavan.common.analytics.trackFirebaseFeaturedBrandTapped
import com.dortavan.common.analytics.trackFirebaseForYouBrandTapped
import com.dortavan.common.analytics.trackFirebaseViewAllBrandsTapped
import com.dortavan.common.pages.adapters.brands.ChosenForUserBrandsAdapter
import com.dortavan.common.pages.adapters.brands.MustHaveBrandsAdapter
import com.dortavan.common.pages.adapters.brands.TrendingBrandsAdapter
import com.dortavan.common.util.AssetsUtil
import com.dortavan.common.util.InjectorUtils
import com.dortavan.common.viewmodel.BrandNavViewModel

/**
 * The Brands tab: the brands chosen for the member (from their recent brand visits), the featured
 * brands and the trending brands, each a horizontal list, with links to the full A-Z list. The app
 * supplies the toolbar, the navigation to a brand's products and the retry page.
 */
abstract class BaseBrandsFragment : BaseFragment() {

    /**
     * Null outside the view's lifetime. The LiveData observers outlast the view, so while this is
     * null their updates to it do nothing.
     */
    private var _binding: FragmentBrandsBinding? = null

    /**
     * Built lazily with requireContext. Its first access is in onCreate, when the fragment is
     * already attached.
     */
    private val brandsViewModel: BrandNavViewModel by viewModels {
        InjectorUtils.provideBrandNavViewModelFactory(requireContext())
    }

    private val chosenForYouAdapter = ChosenForUserBrandsAdapter { brand, source -> onBrandTapped(brand, source) }
    /**
     * The adapter holds this very list, so updates clear and refill it in place; trendingBrands
     * works the same way. Assigning a new list would leave the adapter showing the old one.
     */
    private val mustHaveBrands = mutableListOf<Brand>()
    private val mustHaveAdapter = MustHaveBrandsAdapter(mustHaveBrands) { brand, source -> onBrandTapped(brand, source) }
    private val trendingBrands = mutableListOf<Brand>()
    private val trendingAdapter = TrendingBrandsAdapter(trendingBrands) { brand, source -> onBrandTapped(brand, source) }

    /** Opens the product list of the brand tapped in one of the lists. */
    abstract fun launchProductsListPage(brand: Brand, source: SearchActionSource)

    abstract fun setTitle()

    abstract fun launchFullBrandsList()

    /** The brands could not be loaded; the retry page calls [retry]. */
    abstract fun showRetryFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeLiveData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept in a local val so the setup below needs no null checks.
        val binding = FragmentBrandsBinding.inflate(inflater, container, false)
        _binding = binding
        makeViewTouchOpaque(binding.root)

        binding.chosenForYouBrandsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.chosenForYouBrandsList.adapter = chosenForYouAdapter
        binding.mustHaveBrandsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.mustHaveBrandsList.adapter = mustHaveAdapter
        binding.trendingNowList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.trendingNowList.adapter = trendingAdapter

        // One listener serves both see-all links: it logs the tap, then opens the full A-Z list.
        val seeAll = View.OnClickListener {
            trackFirebaseViewAllBrandsTapped()
            launchFullBrandsList()
        }
        binding.fullMustHaveBrandsList.setOnClickListener(seeAll)
        binding.fullTrendingBrandsList.setOnClickListener(seeAll)
        // Each new view starts with the chosen-for-you section hidden. Only a successful load with
        // at least one brand shows it.
        showChosenForYou(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A brand link on the host's intent opens that brand's list, as the categories page does
        // for a category link.
        activity?.intent?.let { brandsViewModel.checkForDeepLink(it.deepLinkParts(), it.data?.uriParts()) }
        // Runs for every newly created view, so each one starts a fresh load.
        retry()
    }

    override fun onResume() {
        super.onResume()
        setTitle()
    }

    override fun onRevealed() {
        super.onRevealed()
        setTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Loads the brands (from the app cache, else GET of the live brands). */
    fun retry() {
        brandsViewModel.fetchLiveStoredBrands()
    }

    private fun observeLiveData() {
        brandsViewModel.liveStoredBrandsLiveData.observe(this) { result ->
            when (result) {
                is ApiResult.Loading -> if (result.isLoading) showLoading() else hideLoading()
                is ApiResult.Success -> {
                    // The same result fills the chosen-for-you list and decides its section. For
                    // example, an empty list hides the title, description and row.
                    chosenForYouAdapter.updateData(result.data)
                    showChosenForYou(result.data.isNotEmpty())
                }
                is ApiResult.Failure -> {
                    // Loading may still be shown, so it is hidden before the retry page is asked
                    // for.
                    hideLoading()
                    showRetryFragment()
                }
            }
        }

        // Only Success changes the featured list. On Loading or Failure it keeps what it showed
        // before.
        brandsViewModel.bestSellingBrandsLiveData.observe(this) { result ->
            if (result is ApiResult.Success) {
                mustHaveBrands.clear()
                mustHaveBrands.addAll(result.data)
                mustHaveAdapter.notifyDataSetChanged()
            }
        }

        // A deep-linked brand opens with source BrandAtoZ and skips onBrandTapped, so no tap is
        // logged for it.
        brandsViewModel.getDeepLinkBrandParamsLiveData().observe(this) { brand ->
            launchProductsListPage(brand, SearchActionSource.BrandAtoZ)
        }

        // Trending brands are a fixed list of the app; only those still sold are shown.
        brandsViewModel.allBrandsLiveData.observe(this) { result ->
            if (result is ApiResult.Success) {
                // Trending names come from the app's assets, and the filter keeps those found in
                // the live brands just returned. For example, 5 listed with 3 still live gives 3
                // rows.
                val trending = AssetsUtil.getTrendingBrands(BaseApplication.getInstance())
                trendingBrands.clear()
                trendingBrands.addAll(brandsViewModel.filterFeatureBrandsAgainstLiveBrands(trending, result.data))
                trendingAdapter.notifyDataSetChanged()
                // When no trending brand is left, the title, list and see-all link are hidden
                // together; otherwise all three are shown.
                val visibility = if (trendingBrands.isEmpty()) View.GONE else View.VISIBLE
                _binding?.titleTrendingNow?.visibility = visibility
                _binding?.trendingNowList?.visibility = visibility
                _binding?.fullTrendingBrandsList?.visibility = visibility
            }
        }
    }

    private fun showChosenForYou(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        _binding?.titleChosenForYou?.visibility = visibility
        _binding?.descChosenForYou?.visibility = visibility
        _binding?.chosenForYouBrandsList?.visibility = visibility
    }

    private fun onBrandTapped(brand: Brand, source: SearchActionSource) {
        when (source) {
            // The analytics call also receives how many chosen-for-you brands are listed.
            SearchActionSource.BrandRecentSearch -> trackFirebaseForYouBrandTapped(brand, chosenForYouAdapter.itemCount)
            SearchActionSource.BrandFeatured -> trackFirebaseFeaturedBrandTapped(brand)
            else -> Unit
        }
        // Every source, logged or not, ends here.
        launchProductsListPage(brand, source)
    }
}
