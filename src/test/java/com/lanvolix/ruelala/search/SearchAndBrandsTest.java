/*
 * Drives the Search and Brands tabs of the signed-in home activity in Robolectric, tapping rows
 * found by AppDriver.rowWith and checking the titles and product names that the stub server rule
 * serves. searchTab and brandsTab sign in and switch the bottom navigation, so each test starts on
 * its tab; coming back to a tab later is done by tapping its navigation item again. Recent
 * searches and visited brands are checked across these returns, and the A–Z list's fast scroller
 * is driven with raw touch events.
 */
package com.lanvolix.ruelala.search;

import static com.lanvolix.ruelala.AppDriver.rowWith;
import static com.lanvolix.ruelala.AppDriver.showsText;
import static com.lanvolix.ruelala.AppDriver.tap;
import static com.lanvolix.ruelala.AppDriver.tapText;
import static com.lanvolix.ruelala.AppDriver.waitForText;
import static com.lanvolix.ruelala.AppDriver.waitForTextOf;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The Search and Brands tabs: categories, typeahead, search results, the brands hub and its A–Z list. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndBrandsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aCategoryLeadsThroughItsSubcategoriesToTheirProducts() {
        Activity home = searchTab();
        tap(rowWith(home, R.id.categories_list, "Women"));
        tap(rowWith(home, R.id.sub_categories_list, "Shoes"));
        tapText(home, "Boots");
        // Following the drill-down from Women to Shoes to Boots, the product list ends on the
        // women's boot.
        waitForTextOf(home, R.id.product_list_row_name, "Leather Ankle Boot");
        // the men's boot is in another category
        assertFalse(showsText(home, "Suede Chelsea Boot"));
    }

    @Test
    public void typingShowsTheServersSuggestionsAndOneOpensItsBrandAndIsKeptAsRecent() {
        Activity home = searchTab();
        tap(home, R.id.view_search_input);
        // Only a partial brand name is typed, so the rows that follow are the server's
        // suggestions, shown in lower case.
        typeQuery(home, "acm");
        tap(rowWith(home, R.id.searchViewResults, "acme footwear"));
        waitForTextOf(home, R.id.plpTitle, "acme footwear");
        waitForText(home, "Suede Chelsea Boot");

        tap(home, R.id.bottom_navigation_search);
        tap(home, R.id.view_search_input);
        // Going back to the tab and into the field again shows recent searches in place of
        // suggestions, with the brand opened before among them.
        waitForText(home, home.getString(R.string.search_recent_searches));
        rowWith(home, R.id.searchViewResults, "acme footwear");
        tapText(home, home.getString(R.string.search_clear_all));
        // Clearing all removes the row, which the test waits for since the list updates
        // asynchronously.
        StubServerRule.idleUntil(() -> !showsText(home, "acme footwear"));
    }

    @Test
    public void aSubmittedQueryListsItsResultsAndARecentSearchListsThemAgain() {
        Activity home = searchTab();
        tap(home, R.id.view_search_input);
        AppDriver.search(home, "boot");
        waitForTextOf(home, R.id.plpTitle, "Results for \"boot\"");
        waitForText(home, "Leather Ankle Boot");
        waitForText(home, "Suede Chelsea Boot");
        // The sock set is served too, but does not match the query.
        assertFalse(showsText(home, "Knit Sock Set"));

        tap(home, R.id.bottom_navigation_search);
        tap(home, R.id.view_search_input);
        // The recent search row runs the same query again and brings the same results title.
        tap(rowWith(home, R.id.searchViewResults, "boot"));
        waitForTextOf(home, R.id.plpTitle, "Results for \"boot\"");
        waitForText(home, "Suede Chelsea Boot");

        tap(home, R.id.bottom_navigation_search);
        tap(home, R.id.view_search_input);
        AppDriver.search(home, "zzz");
        // A query that matches nothing shows the empty-results message.
        waitForText(home, home.getString(R.string.no_products_search));
    }

    @Test
    public void theBrandsTabShowsFeaturedAndTrendingBrandsAndThenTheOnesVisited() {
        Activity home = brandsTab();
        // Acme is only waited for, which shows that the featured list has loaded; Harbor Home is
        // then tapped.
        rowWith(home, R.id.must_have_brands_list, "Acme Footwear");
        tap(rowWith(home, R.id.must_have_brands_list, "Harbor Home"));
        waitForTextOf(home, R.id.plpTitle, "Harbor Home");
        waitForText(home, "Linen Duvet Cover");

        tap(home, R.id.bottom_navigation_boutiques);
        // Leaving the tab and coming back makes the hub show the brand just visited under its
        // chosen-for-you list.
        tap(home, R.id.bottom_navigation_brands);
        rowWith(home, R.id.trending_now_list, "Northwind");
        rowWith(home, R.id.trending_now_list, "Bluecrest");
        tap(rowWith(home, R.id.chosen_for_you_brands_list, "Harbor Home"));
        waitForText(home, "Percale Sheet Set");
    }

    @Test
    public void theAtoZListScrollsToALetterAndNarrowsToWhatIsTyped() {
        Activity home = brandsTab();
        tap(home, R.id.full_must_have_brands_list);
        rowWith(home, R.id.brand_az_recycler_view, "Acme Footwear");

        // a press at the foot of the scroller's column goes to the end of the list, with its letter
        View scroller = AppDriver.shown(home, R.id.brand_az_fast_scroller);
        // The same time is used as the down time of both events, so the later ACTION_UP ends this
        // press.
        long now = SystemClock.uptimeMillis();
        // Width minus one and height minus one give the bottom-right pixel still inside the
        // scroller, the foot of its column.
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                scroller.getWidth() - 1, scroller.getHeight() - 1, 0));
        // While pressed, the scroller's container shows the letter it jumped to; the test reads it
        // instead of assuming one.
        String letter = ((TextView) home.findViewById(R.id.fast_scroller_container)).getText().toString();
        // (the list only: the tab's page stays beneath it when a waiting screen was on top as it opened)
        StubServerRule.idleUntil(() -> !AppDriver.hasText(home.findViewById(R.id.brand_az_recycler_view), "Acme Footwear"));
        // A row showing that letter, the section header, is now in the list.
        rowWith(home, R.id.brand_az_recycler_view, letter);
        scroller.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP,
                scroller.getWidth() - 1, scroller.getHeight() - 1, 0));

        AppDriver.type(home, R.id.view_search_input, "harb");
        StubServerRule.idleUntil(() -> ((RecyclerView) home.findViewById(R.id.brand_az_recycler_view))
                .getAdapter().getItemCount() == 1);
        // The tap goes to the row's layout inside the found row.
        tap(rowWith(home, R.id.brand_az_recycler_view, "Harbor Home").findViewById(R.id.brand_az_row_layout));
        waitForTextOf(home, R.id.plpTitle, "Harbor Home");
        waitForText(home, "Linen Duvet Cover");
    }

    @Test
    public void theProductPagesBrandOpensTheBrandsProducts() {
        Activity home = AppDriver.home("ann@example.com", "password1");
        AppDriver.openProduct(home, "Fall Boots", "Leather Ankle Boot");
        tap(home, R.id.pdpInfoBrandName);
        waitForTextOf(home, R.id.plpTitle, "Acme Footwear");
        rowWith(home, R.id.plpRecyclerView, "Suede Chelsea Boot");
    }

    private static Activity searchTab() {
        Activity home = AppDriver.home("ann@example.com", "password1");
        tap(home, R.id.bottom_navigation_search);
        return home;
    }

    private static Activity brandsTab() {
        Activity home = AppDriver.home("ann@example.com", "password1");
        tap(home, R.id.bottom_navigation_brands);
        return home;
    }

    /** Types into the search page's field and lets its pause after typing go by. */
    private static void typeQuery(Activity home, String query) {
        AppDriver.type(home, R.id.view_search_input, query);
        // 300 ms of main-looper time pass, enough for the page to act on what was typed.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }
}
