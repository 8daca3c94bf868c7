/*
 * Drives the app's product page in Robolectric against the data that the stub server rule serves:
 * each test signs in on the home screen and walks to a product before checking it. Most tests
 * start from bootPage, which opens the leather boot from its boutique and returns the home
 * activity, because the tests then read the page's views from that activity. The helpers rowOf,
 * sizeOption and viewer poll with StubServerRule.idleUntil, so a check passes only once the
 * asynchronous load has put the expected view on screen. Server-side effects are checked through
 * the rule's asMember and admin calls, such as reading the member's cart or setting a SKU's stock
 * to zero.
 */
package com.lanvolix.ruelala.product;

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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.dortavan.common.pages.pdp.v2.AlternateImagesPagerFragment;
import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.activity.CheckoutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The product detail jobs: the page, add to bag, estimated arrival, the image viewer and the shipping-program sheet. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /**
     * Passed both to AppDriver.home and to server.asMember, so the cart that the test reads back
     * belongs to the member who is signed in on screen.
     */
    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    /**
     * JUnit makes a new test instance, and so a new rule, for each test method; the tests reach
     * the server only through this field.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void pageShowsTheProductAndEachColoursSizesAndPrice() {
        Activity page = bootPage();
        assertEquals("Acme Footwear", textOf(page, R.id.pdpInfoBrandName));
        // the colours' price range, until a colour is chosen
        assertEquals("$89.99 \u2013 $99.99", textOf(page, R.id.pdpInfoSalesPrice));
        assertEquals("$199.00", textOf(page, R.id.pdpInfoMSRP));
        // The black boot's two images; the pager's adapter is counted directly rather than its
        // laid-out children.
        assertEquals(2, ((ViewPager2) shown(page, R.id.imageDetailViewPager)).getAdapter().getItemCount());
        assertEquals("Black", textOf(page, R.id.selectedColorTextView));
        // Size 9 is enabled for black; the same option turns disabled once cognac is chosen below,
        // which shows that sizes follow the chosen colour.
        assertTrue(sizeOption(page, "9").isEnabled());
        // the details markdown, rendered
        WebView details = page.findViewById(R.id.detailsContentWebView);
        assertTrue(shadowOf(details).getLastLoadDataWithBaseURL().data.contains("<li>Stacked 2-inch heel</li>"));
        // members also shopped: the brand's other boot (cards show brand and price)
        rowOf(page, R.id.membersShoppedRecyclerView, R.id.gridProductPrice, "$79.99");

        ViewGroup colors = shown(page, R.id.colorFlowSelection);
        // The second child of the colour row is the cognac swatch, and the tap goes to the image
        // inside the child.
        tap(colors.getChildAt(1).findViewById(R.id.colorSelectionImage));
        waitForTextOf(page, R.id.selectedColorTextView, "Cognac");
        // the cognac boot is sold out in 9, and costs more
        assertFalse(sizeOption(page, "9").isEnabled());
        // Once a size is chosen, the price stops showing the range and settles on that colour's
        // single price, the upper end of the range.
        tap(sizeOption(page, "8"));
        waitForTextOf(page, R.id.pdpInfoSalesPrice, "$99.99");
    }

    @Test
    public void anExperienceShowsItsOptionsAndItsFinePrint() {
        Activity page = AppDriver.home(EMAIL, PASSWORD);
        tapText(page, "Weekend Edit");
        tapText(page, "Classes");
        tapText(page, "Pasta Making Class");
        // The options header only appears once the experience page has loaded, so the test waits
        // for it before opening the sheet.
        waitForText(page, page.getString(R.string.module_options_header));
        // the class times are chosen from a sheet
        tap(page, R.id.sizeOptionBox);
        rowOf(page, R.id.sheetRecyclerView, R.id.sizeItemName, "Standard, Sun 2pm");
        // The fine print module is found through its header's parent, and its WebView is looked up
        // inside it because the product details WebView uses the same id.
        View finePrint = (View) AppDriver.withText(page, page.getString(R.string.module_fine_print_header)).getParent();
        WebView content = finePrint.findViewById(R.id.detailsContentWebView);
        // The module's content loads after layout, so the test waits for any loadDataWithBaseURL
        // call before reading the data.
        StubServerRule.idleUntil(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<strong>Arrive 10 minutes early</strong>"));
    }

    @Test
    public void aSingleSizeIsSelectedByItselfAndSimilarProductsFill() {
        Activity page = AppDriver.home(EMAIL, PASSWORD);
        tapText(page, "TODAY'S FIX");
        tapText(page, "Today's Fix: Wool Scarf");
        waitForTextOf(page, R.id.pdpInfoProductName, "Wool Scarf");
        // The scarf's only size, OS, ends up selected without a tap, and the test polls for
        // isSelected instead of checking it once.
        StubServerRule.idleUntil(() -> sizeOption(page, "OS").isSelected());
        // similar: the other women's accessory, the socks
        rowOf(page, R.id.similarProductsRecyclerView, R.id.similar_product_price, "$14.99");
        // No error message is on screen once the similar products have filled.
        assertFalse(showsText(page, page.getString(R.string.whoops)));

        // nothing to choose: the scarf goes in the bag at once
        tap(page, R.id.pdpBuyButton);
        // No size sheet comes up between the tap and the bag confirmation.
        waitForText(page, "In your bag (1)");
    }

    @Test
    public void addToBagAsksForASizeFirstThenPostsTheSkuAndOpensTheCheckout() throws Exception {
        Activity page = bootPage();
        tap(page, R.id.pdpBuyButton);
        waitForText(page, page.getString(R.string.select_a_size));
        // Without a size the buy button only asks for one: the member's cart read from the server
        // does not hold SKU 5502 yet.
        assertFalse(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/cart/", null).contains("5502"));

        // the size chosen in the sheet goes straight in the bag
        tap(rowOf(page, R.id.sheetRecyclerView, R.id.sizeItemName, "8"));
        waitForText(page, "In your bag (1)");
        // Choosing 8 in the sheet has posted SKU 5502, the black boot in size 8, to the member's
        // cart.
        assertTrue(server.asMember(EMAIL, PASSWORD, "GET", "api/v3.1/cart/", null).contains("5502"));
        tapText(page, "Go to checkout");
        // The activity that the product page started is taken to be the checkout.
        Activity checkout = AppDriver.next(page);
        assertTrue(checkout instanceof CheckoutActivity);
        waitForText(checkout, "Leather Ankle Boot");
    }

    @Test
    public void googlePayAddsTheLineAndTheCheckoutGoesOnWithoutTheWalletThatIsNotReady() {
        Activity page = bootPage();
        // A size is chosen first, so the Google Pay button has a SKU to add.
        tap(sizeOption(page, "7"));
        tap(page, R.id.pdpGpayButton);
        Activity checkout = AppDriver.next(page);
        waitForText(checkout, "Leather Ankle Boot");
        // no Google Pay sheet is asked for (the home's request for the notification permission,
        // in the list of started screens that the app's activities share, may come meanwhile)
        for (Intent started; (started = shadowOf(checkout).getNextStartedActivity()) != null; ) {
            // Every intent still queued must be the permission request: any other screen, such as
            // a payment sheet, fails the test, and an empty queue passes at once.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
    }

    @Test
    public void aSizeThatSellsOutMeanwhileGetsTheServersMessage() throws Exception {
        Activity page = bootPage();
        tap(sizeOption(page, "8"));
        // Stock is set to zero on the server only after size 8 was chosen, so the page still
        // offers the size, and only the add request meets the sold-out reply.
        server.admin("POST", "_admin/inventory?sku=5502&count=0");
        tap(page, R.id.pdpBuyButton);
        // Only the end of the server's message is matched, since it begins with the product.
        waitForText(page, "is sold out.");
        assertFalse(showsText(page, "In your bag (1)"));
    }

    @Test
    public void aZipShowsTheServersEstimateAndIsKeptWhileARefusedZipLeavesThePageUsable() {
        Activity page = bootPage();
        // The estimate shown before any zip is entered, kept for the comparisons below.
        String estimate = textOf(page, R.id.calloutEadText);

        enterZip(page, "00000");
        waitForTextOf(page, R.id.calloutEadZipcode, "to 00000");
        // The first zip gets the same estimate as the default, so only the zip label changes.
        assertEquals(estimate, textOf(page, R.id.calloutEadText));

        // farther from the warehouse: a later day
        enterZip(page, "94105");
        // Only a change in the estimate is checked, not its new text.
        StubServerRule.idleUntil(() -> !estimate.equals(textOf(page, R.id.calloutEadText)));
        back(page);
        tapText(page, "Suede Chelsea Boot");
        waitForTextOf(page, R.id.pdpInfoProductName, "Suede Chelsea Boot");
        // After going back and into another product, that product's page still shows the zip
        // entered on the first page.
        waitForTextOf(page, R.id.calloutEadZipcode, "to 94105");
    }

    @Test
    public void theImageOpensThePagerOfItsColoursImagesAndTheSizeChartItsImage() {
        Activity page = bootPage();
        AppDriver.touch(shown(page, R.id.adapter_product_detail_image));
        // viewer waits until the full-screen viewer is resumed, which happens only after the touch
        // on the page's image has opened it.
        AlternateImagesPagerFragment images = viewer(page);
        ViewPager2 pager = images.requireView().findViewById(R.id.imageDetailViewPager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertTrue(images.getAlternateImages().get(0).endsWith("black-1.png"));
        pager.setCurrentItem(1);
        // The viewer is paged to its second image and the test waits until the pager reports it;
        // back then closes the viewer before the size chart is opened.
        StubServerRule.idleUntil(() -> pager.getCurrentItem() == 1);
        back(page);

        tap(page, R.id.sizeChart);
        AlternateImagesPagerFragment chart = viewer(page);
        // The same viewer class serves the size chart: isSizeChart flags it, and the chart is its
        // only image.
        assertTrue(chart.isSizeChart());
        assertEquals(1, chart.getAlternateImages().size());
        assertTrue(chart.getAlternateImages().get(0).endsWith("p/31001/size-chart.png"));
    }

    @Test
    public void theShippingBulletOpensTheProgramSheetWhoseLinkOpensTheProgramProduct() {
        Activity page = bootPage();
        // The shipping and returns module is found through its header's parent, then expanded
        // through its tappable header so that its bullets show.
        View module = (View) AppDriver.withText(page, page.getString(R.string.module_shipping_returns_header)).getParent();
        tap(module.findViewById(R.id.tappableHeader));
        View bullet = shown(page, R.id.shippingBulletOne);
        // the bullet's info icon is drawn in place of its tag
        Spanned bulletText = (Spanned) ((TextView) bullet.findViewById(R.id.calloutMessage)).getText();
        // Exactly one ReplacementSpan in the bullet's text means the tag was swapped for a single
        // drawn icon.
        assertEquals(1, bulletText.getSpans(0, bulletText.length(), ReplacementSpan.class).length);
        tap(bullet);

        // The sheet is a Dialog, so the test waits on Robolectric's latest dialog rather than on
        // the page's views.
        StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // the sheet shows again after a turn of the screen, over the page made anew
        Dialog shown = ShadowDialog.getLatestDialog();
        page = AppDriver.recreate(page);
        // Recreating the page puts up a new dialog, so the wait needs a showing dialog other than
        // the one kept before the recreate.
        StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
        // The sheet's views live in the dialog's window, not in the activity's view tree.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(page.getString(R.string.rue_30_shipping_modal_title),
                ((TextView) sheet.findViewById(R.id.shipping_program_title)).getText().toString());
        TextView details = sheet.findViewById(R.id.shipping_program_details);
        ((Spanned) details.getText()).getSpans(0, details.length(), ClickableSpan.class)[0].onClick(details);
        // The link leads to the program's product, whose name appears on the page.
        waitForText(page, "Free Shipping for a Year");
    }

    /** The product page of the leather boot, opened from its boutique. */
    private static Activity bootPage() {
        Activity home = AppDriver.home(EMAIL, PASSWORD);
        AppDriver.openProduct(home, "Fall Boots", "Leather Ankle Boot");
        // The home activity is returned because the product page's views, and later the checkout
        // that it starts, are reached through this activity.
        return home;
    }

    /** The size option of the page's size row that shows this size. */
    private static View sizeOption(Activity page, String size) {
        return rowOf(page, R.id.sizeFlowSelection, R.id.sizeFlowTextView, size);
    }

    /** Waits until a row of the list shows the text in its view of this id, and returns that view. */
    private static View rowOf(Activity page, int listId, int id, String text) {
        // A one-element array lets the polling lambda hand the view back, since a lambda cannot
        // assign to a local variable.
        View[] found = new View[1];
        StubServerRule.idleUntil(() -> {
            ViewGroup list = page.findViewById(listId);
            // A missing or hidden list makes this pass find nothing, so idleUntil keeps polling
            // until the list is laid out and shown.
            for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                // contentEquals compares characters only, so styled or spanned text still matches
                // a plain string; when several rows match, the last one found is kept.
                if (view != null && text.contentEquals(view.getText())) {
                    found[0] = view;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void enterZip(Activity page, String zip) {
        // The zip label is tapped to open the entry field, and the done action submits the zip the
        // way the keyboard's done key would.
        tap(page, R.id.calloutEadZipcode);
        EditText field = shown(page, R.id.eadZipcodeEditText);
        field.setText(zip);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StubServerRule.idleUntil(() -> true);
    }

    /** Waits until the full-screen image viewer is the page on top, and returns it. */
    private static AlternateImagesPagerFragment viewer(Activity activity) {
        AlternateImagesPagerFragment[] found = new AlternateImagesPagerFragment[1];
        StubServerRule.idleUntil(() -> {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // Only a resumed viewer counts, so a viewer fragment that is present but not in
                // front is not returned.
                if (fragment instanceof AlternateImagesPagerFragment viewer && fragment.isResumed()) {
                    found[0] = viewer;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
