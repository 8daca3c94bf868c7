/*
 * Screen listing past orders in a sticky-header list, driven by an OrderHistoryPresenter through
 * the OrderHistoryView callbacks. The presenter is started in onStart and released in onDestroy.
 * It picks whether the list, empty or retry view shows, and it supplies pages of orders. The
 * activity builds the adapter on the first page and appends later pages. Paging relies on a
 * placeholder order: addLoadingOrder appends it and counts it, loadNextPage removes it and adds
 * the real rows, and the inner EndlessScrollListener asks for the next page as the user nears the
 * end.
 */
package com.lanvolix.ruelala.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;

import com.dortavan.common.base.FragmentTransactionFactory;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.data.model.order.Order;
import com.lanvolix.ruelala.databinding.ActivityOrderHistoryBinding;
import com.lanvolix.ruelala.extensions.activity.BaseRueActivity;
import com.lanvolix.ruelala.lib.utils.IntentLauncher;
import com.lanvolix.ruelala.pages.adapters.OrderHistoryListViewAdapter;
import com.dortavan.common.analytics.AnalyticsFunnelKt;
import com.dortavan.common.base.toolbar.ToolbarUtilKt;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.pages.presenter.OrderHistoryPresenter;
import com.dortavan.common.pages.views.OrderHistoryView;
import com.dortavan.common.util.CoreUIUtilsKt;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class OrderHistoryActivity extends BaseRueActivity implements OrderHistoryView {

	OrderHistoryPresenter presenter;
	/**
	 * Placeholder rows the scroll listener must leave out of its growth check. It is reset to zero
	 * when a page lands rather than decremented.
	 */
	int numberOfLoadingObjectsInList = 0;
	private ActivityOrderHistoryBinding orderHistoryBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Delegates are added before super.onCreate, and only when there is no saved state.
		if (savedInstanceState == null) {
			setupDelegates();
		}

		super.onCreate(savedInstanceState);

		// The layout and presenter are made on a restore too, so a recreated screen loads the
		// orders again.
		orderHistoryBinding = ActivityOrderHistoryBinding.inflate(getLayoutInflater());
		setContentView(orderHistoryBinding.getRoot());
		ToolbarUtilKt.initializeCustomActionBar(this);
		// Created here but only started in onStart, after the binding above is set.
		presenter = new OrderHistoryPresenter(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		if (presenter != null) {
			presenter.onStart();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateToolbar();
		AnalyticsFunnelKt.tagAnalyticsScreen(AnalyticsEvents.AnalyticsScreen.OrderHistory.getInfo());
	}

	@Override
	public void onDestroy() {
		if (presenter != null) {
			presenter.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The base class handles the item first. Only an unhandled Home press is turned into back
		// navigation.
		boolean retValue = super.onOptionsItemSelected(item);
		if (!retValue) {

			if (android.R.id.home == item.getItemId()) {
				onBackPressed();
				retValue = true;
			}
		}

		return retValue;
	}

	@Override
	public void onBackPressed() {
		// When this is the task's root there is no screen beneath to return to, so the top-level
		// event list is launched instead. Both branches use the same slide animation.
		if (!isTaskRoot()) {
			CoreUIUtilsKt.hideKeyboard(this);
			super.onBackPressed();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else {
			IntentLauncher.launchTopLevelEventListActivity(this, getIntent());
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	@Override
	public void setupDelegates() {
		this.addDelegateOfType(0);
		this.addDelegateOfType(7);
	}

	private void updateToolbar() {
		ToolbarUtilKt.updateActionBar(this, getString(R.string.action_bar_title_order_history));
		ToolbarUtilKt.hideAllMenuItems(this);
	}


	@Override
	public void showLoading() {
		this.getNavigationManager().pushWaitingFragment(true, false);
	}

	@Override
	public void hideLoading() {
		this.getNavigationManager().popBackStackWithoutShowingTopFragment(FragmentTransactionFactory.TRANSITION_TYPE_FADE);
	}

	@Override
	public void showEmptyView() {
		// The keep-shopping button reuses onBackPressed, so on a root screen it also opens the
		// event list.
		orderHistoryBinding.viewOrderHistoryNone.getRoot().setVisibility(View.VISIBLE);
		orderHistoryBinding.orderHistoryPageListView.setVisibility(View.GONE);
		hideLoading();
		this.getNavigationManager().popRetryFragment();
		orderHistoryBinding.viewOrderHistoryNone.buttonKeepShopping.setActivated(true);
		orderHistoryBinding.viewOrderHistoryNone.buttonKeepShopping.setOnClickListener(view -> onBackPressed());
	}

	@Override
	public void showRetryView() {
		orderHistoryBinding.viewOrderHistoryNone.getRoot().setVisibility(View.GONE);
		orderHistoryBinding.orderHistoryPageListView.setVisibility(View.GONE);
		hideLoading();
		// A retry fragment is pushed only if required. Tapping it calls back into the presenter.
		this.getNavigationManager().pushRetryFragmentIfRequired(view -> presenter.retryPressed());
	}

	@Override
	public void showListView() {
		orderHistoryBinding.viewOrderHistoryNone.getRoot().setVisibility(View.GONE);
		orderHistoryBinding.orderHistoryPageListView.setVisibility(View.VISIBLE);
		hideLoading();
		this.getNavigationManager().popRetryFragment();
	}

	@Override
	public void loadFirstPage(List<Order> orders) {
		// A null adapter marks the first page: the adapter and all listeners are created once.
		// Later calls append to the existing adapter instead of replacing it.
		if (orderHistoryBinding.orderHistoryPageListView.getAdapter() == null) {
			OrderHistoryListViewAdapter orderHistoryListViewAdapter =
					new OrderHistoryListViewAdapter(this, R.layout.adapter_view_order_history, orders);

			orderHistoryBinding.orderHistoryPageListView.setAdapter(orderHistoryListViewAdapter);
			// Attached only with the first adapter, so the listener's previousTotal counts from
			// the first page onward.
			orderHistoryBinding.orderHistoryPageListView.setOnScrollListener(new EndlessScrollListener());
			// The long row-id argument is ignored, and only the position reaches the presenter.
			orderHistoryBinding.orderHistoryPageListView.setOnItemClickListener((parent, view, position, order) -> presenter.itemClicked(position));
			orderHistoryBinding.orderHistoryPageListView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
				@Override
				public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
					// A header tap is handled as a tap on the row at itemPosition.
					presenter.itemClicked(itemPosition);
				}

				public boolean onHeaderLongClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
					// Returning false leaves header long presses unconsumed.
					return false;
				}
			});
		} else {
			OrderHistoryListViewAdapter orderHistoryListViewAdapter =
					(OrderHistoryListViewAdapter) orderHistoryBinding.orderHistoryPageListView.getAdapter();

			orderHistoryListViewAdapter.addAll(orders);
			orderHistoryListViewAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void loadNextPage(List<Order> orders, Order loadingObject) {
		//Loading object is removed to get count of adapter's current size
		numberOfLoadingObjectsInList = 0;

		OrderHistoryListViewAdapter orderHistoryListViewAdapter =
				(OrderHistoryListViewAdapter) orderHistoryBinding.orderHistoryPageListView.getAdapter();

		// The placeholder is removed before the new rows are added, so it never ends up between
		// pages.
		orderHistoryListViewAdapter.remove(loadingObject);
		orderHistoryListViewAdapter.addAll(orders);
		orderHistoryListViewAdapter.notifyDataSetChanged();
	}

	@Override
	public void addLoadingOrder(Order loadingObject) {
		OrderHistoryListViewAdapter orderHistoryListViewAdapter =
				(OrderHistoryListViewAdapter) orderHistoryBinding.orderHistoryPageListView.getAdapter();

		// Counted before the add, so a scroll callback set off by the new row already leaves it
		// out.
		numberOfLoadingObjectsInList++;

		// inserting a loading object as last item until service call is complete
		orderHistoryListViewAdapter.add(loadingObject);
		orderHistoryListViewAdapter.notifyDataSetChanged();
	}

	@Override
	public void launchOrderDetails(long orderId) {
		ActivityLaunchExtensionsKt.launchOrderDetail(this, false, orderId);
	}

	public class EndlessScrollListener implements AbsListView.OnScrollListener {

		/**
		 * Rows left before the end at which the next page is requested.
		 */
		private int visibleThreshold = 3;
		private int previousTotal = 0;
		/**
		 * Starts true, so nothing is requested until the first page has grown the list past
		 * previousTotal.
		 */
		private boolean loading = true;

		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (loading) {
				// Example: first page of 20 rows with previousTotal 0 gives 20 > 0, so loading
				// ends and previousTotal becomes 20. After the placeholder is added, 21 > 20 + 1
				// fails, so loading holds until loadNextPage brings 40 rows, and 40 > 20.
				if (totalItemCount > previousTotal + numberOfLoadingObjectsInList) {
					loading = false;
					previousTotal = totalItemCount;
				}
			}

			// Example: 40 rows, 8 visible, first visible 29 gives 40 - 8 = 32 <= 29 + 3 = 32, so
			// the next page is requested once and loading blocks repeats.
			if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
				presenter.getNextPage();
				loading = true;
			}
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	}
}
