/*
 * Drives the home's browsing flows under Robolectric against a stub server: section tabs, boutique
 * doors, product groups, product lists, sorting and filters. Each test signs in through home(),
 * often after admin calls that change what the server gives (closing boutiques, failing a call
 * once or filling the bag), then taps and polls until the screen shows the expected state.
 * firstProductName reads the top row of whichever product list is on screen, so sort and filter
 * checks can wait for the order to change. field reaches a private field by reflection, so that a
 * test can run the home's section refresh directly.
 */
package com.lanvolix.ruelala.browse;

import static com.lanvolix.ruelala.AppDriver.back;
import static com.lanvolix.ruelala.AppDriver.shown;
import static com.lanvolix.ruelala.AppDriver.showsText;
import static com.lanvolix.ruelala.AppDriver.tap;
import static com.lanvolix.ruelala.AppDriver.tapText;
import static com.lanvolix.ruelala.AppDriver.textOf;
import static com.lanvolix.ruelala.AppDriver.waitForText;
import static com.lanvolix.ruelala.AppDriver.waitForTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.viewmodel.TopLevelEventViewModel;
import com.dortavan.common.base.toolbar.BagDrawable;
import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The browse jobs: the home's sections, boutiques, product groups, product lists and filters. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void shopTabShowsATabPerSectionEachWithItsBoutiquesAndTheBagBadgeTheServersCount() throws Exception {
        // Two of sku 5501 go into the bag through the server before launch, so the badge must show
        // the server's count of 2.
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.1/cart/items/", "{\"skuContextId\":\"5501\",\"quantity\":2}");
        Activity home = home();
        waitForText(home, "Fall Boots");
        assertTrue(showsText(home, "BOUTIQUES") && showsText(home, "TODAY'S FIX"));
        // Polls until the bag menu item's icon is a BagDrawable whose count reaches 2.
        StubServerRule.idleUntil(() -> ((BaseActivity) home).getMenu().findItem(R.id.menu_my_cart).getIcon()
                instanceof BagDrawable bag && bag.getCartCount() == 2);

        tapText(home, "TODAY'S FIX");
        // The tapped tab is page 1, the pager's second page.
        StubServerRule.idleUntil(() -> ((ViewPager) home.findViewById(R.id.boutiques_mail_pager)).getCurrentItem() == 1);
        waitForText(home, "Today's Fix: Wool Scarf");
    }

    @Test
    public void aFailedSectionsCallShowsTheRetryPageWhoseButtonLoadsAgain() throws Exception {
        // The first call to api/v3/section fails once (times=1); the retry button then loads
        // again, and this time the call succeeds.
        server.admin("POST", "_admin/fail?path=api/v3/section&times=1");
        Activity home = AppDriver.logIn(AppDriver.start(), EMAIL, PASSWORD);
        tap(home, R.id.button_keep_shopping);
        waitForText(home, "Fall Boots");
    }

    @Test
    public void noSectionsFromTheServerShowTheEmptyPager() throws Exception {
        // Ids 9001 to 9005 are each set to zero seconds left, so the server has no open sections
        // to give.
        for (int id = 9001; id <= 9005; id++) {
            server.admin("POST", "_admin/boutique?id=" + id + "&secondsLeft=0");
        }
        Activity home = home();
        // The null check comes first, since the pager may not be in the layout yet.
        StubServerRule.idleUntil(() -> home.findViewById(R.id.boutiques_mail_pager) != null
                && home.findViewById(R.id.boutiques_mail_pager).getVisibility() == View.GONE);
    }

    @Test
    public void sectionPageShowsDoorsWithCountdownsBannersAndProductCarousels() {
        Activity home = home();
        waitForText(home, "Weekend Edit");
        waitForText(home, "3 days left");
        // the product carousel door of "Home Refresh" fills from the catalog call (cards show brands)
        waitForText(home, "Harbor Home");
        // the credit banner of a member with store credit
        waitForText(home, "$15.00");
    }

    @Test
    public void boutiquesOpenByContainerTypeAndAClosedOneShowsTheSnackbar() throws Exception {
        // The moment boutique 9005 closes: 12 seconds after now, matching secondsLeft=12 just
        // below.
        long closes = System.currentTimeMillis() + 12000;
        server.admin("POST", "_admin/boutique?id=9005&secondsLeft=12");
        Activity home = home();
        View door = AppDriver.withText(home, "Everyday Basics");
        // the member taps the door as the boutique closes, before the home has taken it away
        Thread.sleep(Math.max(0, closes + 1000 - System.currentTimeMillis()));
        AppDriver.tap(door);
        waitForText(home, home.getString(R.string.boutique_now_closed));
        // The closed boutique's products stay closed to the member.
        assertFalse(showsText(home, "Basic Tee 1"));

        // an item list opens its product list
        tapText(home, "Fall Boots");
        waitForText(home, "Suede Chelsea Boot");
        back(home);
        // a text list opens the boutique's product groups
        tapText(home, "Weekend Edit");
        waitForText(home, "Denim");
        back(home);
        // a single item opens its product
        tapText(home, "TODAY'S FIX");
        tapText(home, "Today's Fix: Wool Scarf");
        assertEquals("Wool Scarf", textOf(home, R.id.pdpInfoProductName));
    }

    @Test
    public void productGroupsOpenTheirProductLists() {
        Activity home = home();
        tapText(home, "Weekend Edit");
        tapText(home, "Denim");
        waitForTextOf(home, R.id.plpTitle, "Denim");
    }

    @Test
    public void productListPagesSortsHidesSoldOutAndOpensTheProduct() {
        Activity home = home();
        tapText(home, "Everyday Basics");
        RecyclerView list = shown(home, R.id.plpRecyclerView);
        // The list first holds 54 rows; scrolling to the last one, index 53, loads more, for 60 in
        // all.
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 54);
        list.scrollToPosition(53);
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 60);
        list.scrollToPosition(0);

        Spinner sort = shown(home, R.id.sortSpinner);
        // price, high to low
        sort.setSelection(2);
        waitForText(home, "Basic Tee 60");
        // waitForText only shows that the row exists; the poll then waits until it is the first
        // row.
        StubServerRule.idleUntil(() -> firstProductName(home).equals("Basic Tee 60"));

        tap(home, R.id.filterButton);
        // The switch is looked up in the parent row of the "Hide sold out" label.
        View hideSoldOutRow = (View) AppDriver.withText(home, "Hide sold out").getParent();
        ((SwitchCompat) hideSoldOutRow.findViewById(R.id.simpleOptionSwitch)).setChecked(true);
        // The button gives the count after filtering: 54 of the 60. With Basic Tee 60 hidden as
        // sold out, Basic Tee 59 leads the high-to-low sort.
        tapText(home, "SEE 54 PRODUCTS");
        waitForTextOf(home, R.id.itemCount, "54");
        StubServerRule.idleUntil(() -> firstProductName(home).equals("Basic Tee 59"));

        tapText(home, "Basic Tee 59");
        assertEquals("Basic Tee 59", textOf(home, R.id.pdpInfoProductName));
    }

    @Test
    public void anotherListOpensInTheSortChosenOnOneWithItsSpinnerShowingIt() {
        Activity home = home();
        tapText(home, "Fall Boots");
        waitForText(home, "Knit Sock Set");
        // price, low to high
        ((Spinner) shown(home, R.id.sortSpinner)).setSelection(1);
        StubServerRule.idleUntil(() -> firstProductName(home).equals("Knit Sock Set"));
        AppDriver.back(home);

        tapText(home, "Everyday Basics");
        RecyclerView list = shown(home, R.id.plpRecyclerView);
        StubServerRule.idleUntil(() -> firstProductName(home).equals("Basic Tee 1"));
        // The new list opens with sort position 1 already selected, as chosen on the Fall Boots
        // list.
        assertEquals(1, ((Spinner) shown(home, R.id.sortSpinner)).getSelectedItemPosition());
        list.scrollToPosition(53);
        // Paging still loads the rest of the 60 under the carried-over sort.
        StubServerRule.idleUntil(() -> list.getAdapter().getItemCount() == 60);
    }

    @Test
    public void filtersNarrowTheListAndClearingBringsAllBack() {
        Activity home = home();
        tapText(home, "Fall Boots");
        waitForText(home, "Knit Sock Set");
        tap(home, R.id.filterButton);
        tapText(home, "Size");
        // Size 9 leaves 2 of the list's 3 products; clearing all filters offers all 3 again.
        tapText(home, "9");
        tapText(home, "SEE 2 PRODUCTS");
        waitForTextOf(home, R.id.itemCount, "2");
        assertFalse(showsText(home, "Knit Sock Set"));

        tap(home, R.id.filterButton);
        tap(home, R.id.filterClearAll);
        tapText(home, "SEE 3 PRODUCTS");
        waitForText(home, "Knit Sock Set");
    }

    @Test
    public void theRefreshReloadsTheSections() throws Exception {
        Activity home = home();
        waitForText(home, "Weekend Edit");
        server.admin("POST", "_admin/boutique?id=9003&secondsLeft=0");
        // what the home's refresh timers run
        TopLevelEventViewModel viewModel = (TopLevelEventViewModel) field(home, "viewModel");
        assertFalse(viewModel.getCanUpdate());
        // getCanUpdate is false at this point, yet requestSiteSections(true) reloads; "Weekend
        // Edit" leaving the screen after boutique 9003 was closed shows that.
        viewModel.requestSiteSections(true);
        StubServerRule.idleUntil(() -> !showsText(home, "Weekend Edit"));
        waitForText(home, "Fall Boots");
    }

    private static Activity home() {
        return AppDriver.home(EMAIL, PASSWORD);
    }

    /** The name in the first row of the product list on screen (the page makes a new list when it returns). */
    private static String firstProductName(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.plpRecyclerView);
        // Position 0 may not be laid out yet; the method then returns "", so the callers' equals
        // checks keep polling.
        View row = list.getLayoutManager().findViewByPosition(0);
        return row == null ? "" : ((TextView) row.findViewById(R.id.product_list_row_name)).getText().toString();
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the runtime class itself, not its superclasses, so the
        // field must be declared on the activity's own class.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
