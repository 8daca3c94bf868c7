package com.lanvolix.ruelala.legacy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.app.TabActivity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.HostLocalActivityManager;
import com.lanvolix.ruelala.HostTabHost;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RueLaLaActivity;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.boutiques.ColorSelectorActivity;
import com.lanvolix.ruelala.boutiques.DescriptorSelectorActivity;
import com.lanvolix.ruelala.boutiques.ProductListEventSelectionActivity;
import com.lanvolix.ruelala.boutiques.ProductListFilterActivity;
import com.lanvolix.ruelala.checkout.CheckoutSuccessActivity;
import com.lanvolix.ruelala.invite.TwitterLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The older version's shop: boutiques, products, a product's choices, the bag, the order, Right Now. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostTabHost.class, HostLocalActivityManager.class})
public class OlderShopTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aProductChosenInItsBoutiqueGoesInTheBagAndItsOrderIsPlaced() throws Exception {
        Activity main = AppDriver.olderAppSignedIn(EMAIL, PASSWORD);
        // events.list, then shop.productlist and shop.productdetail
        Activity boutiques = ((TabActivity) main).getLocalActivityManager().getActivity("Boutiques");
        pick((ListActivity) boutiques, 0);
        Activity products = AppDriver.next(boutiques);
        AppDriver.waitForText(products, "Leather Ankle Boot");
        pick((ListActivity) products, 0);
        Activity product = AppDriver.next(products);
        // the detail's own answer (its return terms), and the colours and sizes of its skus, which
        // the request's thread sets after it shows the answer
        AppDriver.waitForText(product, "Free returns within 30 days of delivery.");
        StubServerRule.idleUntil(() -> ReflectionHelpers.getField(product, "_colors") != null);

        AppDriver.tap(product, R.id.product_detail_color_selector);
        choose(product, AppDriver.startedForResult(product, ColorSelectorActivity.class), "Black");
        AppDriver.tap(product, R.id.product_detail_size_selector);
        ShadowActivity.IntentForResult sizes = AppDriver.startedForResult(product, DescriptorSelectorActivity.class);
        Activity sizePicker = AppDriver.open(sizes.intent);
        // the size chart, in the older screens' web view
        AppDriver.tap(sizePicker, R.id.descriptor_selector_reference_chart_image);
        Activity chart = AppDriver.next(sizePicker);
        assertTrue(shadowOf((WebView) chart.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("size-chart.png"));
        AppDriver.tap(AppDriver.withText(sizePicker, "7"));
        AppDriver.returnResult(product, sizes, sizePicker);
        AppDriver.waitForText(product, "Black");
        AppDriver.waitForText(product, "$89.99");

        // checkout.addtocart opens the bag, which the server holds too
        AppDriver.tap(product, R.id.product_detail_buy_button);
        Activity bag = AppDriver.next(product);
        AppDriver.waitForText(bag, "1 @ $89.99");
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/cart/", null).contains("5501"));

        // checkout.placeorder (the login just made stands for the password check)
        AppDriver.tap(bag, R.id.checkout_order_placeorder_button);
        Activity placed = AppDriver.next(bag);
        assertTrue(placed instanceof CheckoutSuccessActivity);
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3/orderHistory/", null).contains("Leather Ankle Boot"));

        // the boutique's next product starts without the colour chosen here: its size alone picks its sku
        AppDriver.tap(product, R.id.product_detail_next);
        AppDriver.waitForText(product, "Suede Chelsea Boot");
        StubServerRule.idleUntil(() -> ReflectionHelpers.getField(product, "_sizes") != null);
        AppDriver.tap(product, R.id.product_detail_size_selector);
        choose(product, AppDriver.startedForResult(product, DescriptorSelectorActivity.class), "10");
        AppDriver.tap(product, R.id.product_detail_buy_button);
        AppDriver.waitForText(AppDriver.next(product), "1 @ $79.99");
    }

    @Test
    public void aBoutiquesProductsNarrowToASizeAndToOneOfItsEventsAndAMultibrandOneListsItsBoutiques() {
        Activity main = AppDriver.olderAppSignedIn(EMAIL, PASSWORD);
        ListActivity boutiques = (ListActivity) ((TabActivity) main).getLocalActivityManager().getActivity("Boutiques");
        // the third boutique, Weekend Edit, with its events
        pick(boutiques, 2);
        ListActivity products = (ListActivity) AppDriver.next(boutiques);
        AppDriver.rowWith(products, android.R.id.list, "Slim Jeans");

        // the size picker, from the list's size facets
        AppDriver.tap(products, R.id.product_list_size_button);
        choose(products, AppDriver.startedForResult(products, ProductListFilterActivity.class), "32");
        StubServerRule.idleUntil(() -> products.getListAdapter().getCount() == 1);
        AppDriver.rowWith(products, android.R.id.list, "Slim Jeans");

        // the event picker: shop.productlist for one of the boutique's events
        AppDriver.tap(products, R.id.product_list_filter_button);
        choose(products, AppDriver.startedForResult(products, ProductListEventSelectionActivity.class), "Tops");
        AppDriver.waitForTextOf(products, R.id.product_list_filter_button, "TOPS");
        AppDriver.rowWith(products, android.R.id.list, "Cotton Tee");

        // a multibrand boutique (the second) lists its boutiques, each opening its own products
        pick(boutiques, 1);
        ListActivity brands = (ListActivity) AppDriver.next(boutiques);
        AppDriver.tap(AppDriver.rowWith(brands, android.R.id.list, "Kitchen"));
        AppDriver.rowWith(AppDriver.next(brands), android.R.id.list, "Chef Knife");
    }

    @Test
    public void rightNowListsWhatMembersJustBoughtAndItsProductIsSharedByEmailAndOnTwitter() throws Exception {
        // shop.ordereditemslist, then the product's own page (shop.productdetail)
        ListActivity rightNow = (ListActivity) AppDriver.olderTab(EMAIL, PASSWORD, RueLaLaActivity.Tab.INVITE);
        // the newest purchase, two minutes before the server started
        AppDriver.rowWith(rightNow, android.R.id.list, "Purchased 2 minutes ago");
        pick(rightNow, 0);
        Activity product = AppDriver.next(rightNow);
        assertTrue(AppDriver.textOf(product, R.id.product_detail_name).length() > 0);
        assertTrue(AppDriver.textOf(product, R.id.product_detail_return_text).length() > 0);

        // its share: accounts.getuserinfo for the member's alias, then the picker's email
        AppDriver.tap(product, R.id.product_detail_share_button);
        AppDriver.tapInDialog("Email");
        String mail = AppDriver.started(product, Intent.ACTION_VIEW).getData().toString();
        assertTrue(mail, mail.startsWith("mailto:") && mail.endsWith("Shop this item here:\nhttp://www.shop.example/invite/annlee1001"));

        // and on Twitter: the compose screen, its sign-in (xAuth), then the status update
        AppDriver.tap(product, R.id.product_detail_share_button);
        AppDriver.tapInDialog("Twitter");
        Activity compose = AppDriver.next(product);
        String tweet = AppDriver.textOf(compose, R.id.invite_twitter_compose_text_view);
        AppDriver.tap(compose, R.id.invite_twitter_send_tweet_button);
        ShadowActivity.IntentForResult signIn = AppDriver.startedForResult(compose, TwitterLoginActivity.class);
        Activity login = AppDriver.open(signIn.intent);
        AppDriver.type(login, R.id.invite_twitter_username, "annlee");
        AppDriver.type(login, R.id.invite_twitter_password, "tweets4ann");
        AppDriver.tap(login, R.id.invite_twitter_login_button);
        AppDriver.returnResult(compose, signIn, login);
        StubServerRule.idleUntil(compose::isFinishing);
        assertTrue(tweet, tweet.endsWith("http://www.shop.example/invite/annlee1001"));
        assertTrue(server.admin("GET", "1/statuses/user_timeline.json?screen_name=annlee").contains(tweet));

        // the next tweet goes with the stored token, without signing in again
        AppDriver.tap(product, R.id.product_detail_share_button);
        AppDriver.tapInDialog("Twitter");
        Activity again = AppDriver.next(product);
        AppDriver.type(again, R.id.invite_twitter_compose_text_view, "Found this one too");
        AppDriver.tap(again, R.id.invite_twitter_send_tweet_button);
        assertTrue(again.isFinishing());
        assertTrue(server.admin("GET", "1/statuses/user_timeline.json?screen_name=annlee").contains("Found this one too"));
    }

    @Test
    public void rightNowThatFailedToLoadLoadsAgainFromItsBanner() throws Exception {
        RueLaLaActivity main = (RueLaLaActivity) AppDriver.olderAppSignedIn(EMAIL, PASSWORD);
        // the boutiques have come, and the next JSON-RPC call, Right Now's, fails
        StubServerRule.idleUntil(() -> ((ListActivity) main.getLocalActivityManager().getActivity("Boutiques")).getListView().getChildCount() > 0);
        server.admin("POST", "_admin/fail?path=ipi&times=1");
        main.setCurrentTab(RueLaLaActivity.Tab.INVITE);
        ListActivity rightNow = (ListActivity) main.getLocalActivityManager().getCurrentActivity();
        AppDriver.waitForText(rightNow, "Oops. Something's amiss. Please give it another try.");
        // the member closes the message with back and taps the banner
        ShadowDialog.getLatestDialog().cancel();
        AppDriver.tap(rightNow, R.id.live_stream_refresh_banner_area);
        AppDriver.rowWith(rightNow, android.R.id.list, "Purchased 2 minutes ago");
    }

    /** Scrolls the screen's list to the row, as a row with its picture can fill most of the screen, and taps it. */
    private static void pick(ListActivity screen, int row) {
        ListView list = screen.getListView();
        StubServerRule.idleUntil(() -> {
            if (list.getCount() > row) {
                list.setSelection(row);
            }
            return row >= list.getFirstVisiblePosition() && row - list.getFirstVisiblePosition() < list.getChildCount();
        });
        AppDriver.tap(list.getChildAt(row - list.getFirstVisiblePosition()));
    }

    /** Opens the picker that the screen started for a result, taps the row with this text, and hands the choice back. */
    private static void choose(Activity screen, ShadowActivity.IntentForResult started, String text) {
        Activity picker = AppDriver.open(started.intent);
        AppDriver.tap(AppDriver.withText(picker, text));
        AppDriver.returnResult(screen, started, picker);
    }
}
