/*
 * Opens the site's links, a push message's tap and a link service's session data, and checks that
 * each lands on the matching screen with the right content. Most tests sign in first through
 * AppDriver.home so that links reach the signed-in app; one test stays signed out to check the
 * gate. Each link is opened as a view intent and the result is checked either on the activity it
 * opens or on the next activity it starts.
 */
package com.lanvolix.ruelala.deeplink;

import static com.lanvolix.ruelala.AppDriver.openLink;
import static com.lanvolix.ruelala.AppDriver.rowWith;
import static com.lanvolix.ruelala.AppDriver.waitForText;
import static com.lanvolix.ruelala.AppDriver.waitForTextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.dortavan.common.MessagingService;
import com.dortavan.common.base.BaseApplication;
import com.google.firebase.messaging.RemoteMessage;
import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.HostBranchSession;
import com.lanvolix.ruelala.HostTaskStackBuilder;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.activity.CheckoutActivity;
import com.lanvolix.ruelala.activity.OrderDetailActivity;
import com.lanvolix.ruelala.activity.OrderHistoryActivity;
import com.lanvolix.ruelala.activity.SplashActivity;
import com.lanvolix.ruelala.activity.WebViewActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The site's links, from the launcher: each lands where it points. */
@RunWith(RobolectricTestRunner.class)
// the order detail's link starts it as a task stack
@Config(qualifiers = "w360dp-h2000dp", shadows = HostTaskStackBuilder.class)
public class DeepLinkTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";
    /**
     * Links on this host are taken as the app's own; paths are added to it below.
     */
    private static final String SITE = "https://www.ruelala.com/";

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void shopLinksOpenTheHomeASectionABoutiqueACollectionAndAProduct() {
        AppDriver.home(EMAIL, PASSWORD);
        waitForText(openLink(SITE), "Fall Boots");
        Activity section = openLink(SITE + "category/todays-fix");
        // A section link lands on the home's pager; the section's tab is page 1.
        StubServerRule.idleUntil(() -> ((ViewPager) section.findViewById(R.id.boutiques_mail_pager)).getCurrentItem() == 1);
        // The siteSection form of the same section must land on the same tab.
        Activity siteSection = openLink(SITE + "boutique/siteSection/todays-fix");
        StubServerRule.idleUntil(() -> ((ViewPager) siteSection.findViewById(R.id.boutiques_mail_pager)).getCurrentItem() == 1);
        // Boutique 9001 is the one named Fall Boots; the collection link carries a boutique and a
        // collection id.
        waitForTextOf(openLink(SITE + "boutique/9001"), R.id.plpTitle, "Fall Boots");
        waitForTextOf(openLink(SITE + "boutique/collection/9002/4401"), R.id.plpTitle, "Bedding");
        waitForTextOf(openLink(SITE + "boutique/product/9001/31001"), R.id.pdpInfoProductName, "Leather Ankle Boot");
    }

    @Test
    public void brandAndCategoryLinksOpenTheirTabsAndLists() {
        AppDriver.home(EMAIL, PASSWORD);
        // The brands link opens the brand list, which must hold this brand's row.
        rowWith(openLink(SITE + "brand"), R.id.must_have_brands_list, "Harbor Home");
        waitForTextOf(openLink(SITE + "brand/Northwind"), R.id.plpTitle, "Northwind");
        rowWith(openLink(SITE + "categories"), R.id.categories_list, "Women");
        waitForText(openLink(SITE + "nav/women/shoes/boots"), "Leather Ankle Boot");
    }

    @Test
    public void accountLinksOpenTheBagTheAccountItsOrdersAndReturns() throws Exception {
        // A bag item is added and an order is placed on the server first, so the bag, order
        // history and order detail links all have content.
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.1/cart/items/", "{\"skuContextId\":\"5501\",\"quantity\":1}");
        server.asMember(EMAIL, PASSWORD, "POST", "api/v3.2/orders/", "{\"paymentId\":\"pm_1\"}");
        AppDriver.home(EMAIL, PASSWORD);
        assertTrue(AppDriver.next(openLink(SITE + "cart")) instanceof CheckoutActivity);
        Activity account = openLink(SITE + "account");
        waitForText(account, "Country and Currency");
        assertTrue(AppDriver.next(openLink(SITE + "account/orderHistory")) instanceof OrderHistoryActivity);
        // The order-detail link starts a task stack through the shadowed builder; the next
        // activity is the detail.
        Activity order = AppDriver.next(openLink(SITE + "account/orderHistoryDetail/700001"));
        assertTrue(order instanceof OrderDetailActivity);
        waitForText(order, "Leather Ankle Boot");
        Activity returns = AppDriver.next(openLink(SITE + "account/returns"));
        assertTrue(returns instanceof WebViewActivity);
        // Returns open in the web view with the full link passed unchanged as its address.
        assertEquals(SITE + "account/returns", returns.getIntent().getStringExtra("bundleArgWebViewUrl"));
    }

    @Test
    public void searchLinksListResultsAndOtherPagesOpenInTheWebView() {
        AppDriver.home(EMAIL, PASSWORD);
        waitForTextOf(openLink(SITE + "search?q=boot"), R.id.plpTitle, "Results for \"boot\"");
        Activity page = AppDriver.next(openLink(SITE + "about-us"));
        assertTrue(page instanceof WebViewActivity);
        assertEquals(SITE + "about-us", page.getIntent().getStringExtra("bundleArgWebViewUrl"));
        // deeplink=false keeps even a boutique link out of the native screens and sends it to the
        // web view, query included.
        Activity noDeepLink = AppDriver.next(openLink(SITE + "boutique/9001?deeplink=false"));
        assertEquals(SITE + "boutique/9001?deeplink=false", noDeepLink.getIntent().getStringExtra("bundleArgWebViewUrl"));
        // the sign-up page loads under the waiting screen, which stays until the page goes on to a link
        Activity attentive = openLink("https://ruelala.attn.tv/abc");
        // The web view is looked up on each check and may not exist yet, hence the null test
        // before reading its last loaded address.
        StubServerRule.idleUntil(() -> {
            android.webkit.WebView signUp = attentive.findViewById(com.dortavan.common.R.id.attentiveWebView);
            return signUp != null && "https://ruelala.attn.tv/abc".equals(shadowOf(signUp).getLastLoadedUrl());
        });
    }

    @Test
    public void signedOutTheGateOpensWebLinksAndKeepsASearchLinkUntilLogin() {
        // another site's link, handed to the app's activity by name, is not taken for the site's
        Activity other = AppDriver.openView(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/about-us"))
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName()));
        // Another host's link, even addressed to the launch activity by name, starts nothing.
        assertEquals(null, shadowOf(other).getNextStartedActivity());
        Activity page = AppDriver.next(openLink(SITE + "about-us"));
        assertTrue(page instanceof WebViewActivity);
        // A search link opened while signed out stops at the gate; after signing in, the home
        // shows the kept search's results.
        Activity gate = openLink(SITE + "search?q=boot");
        Activity home = AppDriver.logIn(gate, EMAIL, PASSWORD);
        waitForTextOf(home, R.id.plpTitle, "Results for \"boot\"");
    }

    @Test
    public void aPushMessageShowsOnTheAppsChannelAndItsTapOpensItsLink() {
        Activity home = AppDriver.home(EMAIL, PASSWORD);
        // the home asks for the notification permission once
        assertTrue(shadowOf(home).getLastRequestedPermission().requestedPermissions[0].endsWith("POST_NOTIFICATIONS"));
        MessagingService messaging = Robolectric.setupService(MessagingService.class);
        // The itbl field's default action opens the product link, which the notification's tap
        // must follow.
        messaging.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Boots are back")
                .addData("body", "The ankle boot is in stock again.")
                .addData("itbl", "{\"defaultAction\":{\"type\":\"openUrl\",\"data\":\"" + SITE + "boutique/product/9001/31001\"}}")
                .build());
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The message's notification is the first one posted; it must use the app's channel and
        // the message's title.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(((BaseApplication) RuntimeEnvironment.getApplication()).getNotificationChannelName(), shown.getChannelId());
        assertEquals("Boots are back", shadowOf(shown).getContentTitle().toString());

        Activity linked = AppDriver.openView(shadowOf(shown.contentIntent).getSavedIntent());
        waitForTextOf(linked, R.id.pdpInfoProductName, "Leather Ankle Boot");
        // Opening from the notification asks for no permission again.
        assertEquals(null, shadowOf(linked).getLastRequestedPermission());
    }

    @Test
    public void aBranchLinksDataIsRoutedAsALink() throws Exception {
        AppDriver.home(EMAIL, PASSWORD);
        // Branch's service answers the next session with the data of a tapped Branch link
        HostBranchSession.answerNextSessionWith(new JSONObject().put("$canonical_url", SITE + "boutique/product/9001/31001"));
        // The app is opened the way the launcher opens it, so the product page comes only from the
        // session data.
        Activity home = AppDriver.openView(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        waitForTextOf(home, R.id.pdpInfoProductName, "Leather Ankle Boot");
    }
}
