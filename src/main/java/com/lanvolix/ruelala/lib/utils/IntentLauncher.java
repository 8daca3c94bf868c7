/*
 * Starts the app's own screens and outside apps (store, dialer, mail client, browser) by building
 * intents. Most in-app launches call overridePendingTransition with a slide-in-right,
 * slide-out-left pair right after startActivity. The access gate and the top-level list treat an
 * incoming VIEW intent not marked "processedExtra" as a deep link and carry its contents forward.
 * The concierge methods choose a phone number or email address by checking international shipping
 * first, then Rue365 membership. They report with their boolean result whether startActivity
 * threw.
 */
package com.lanvolix.ruelala.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lornelio.ruelala.core.extensions.CoreExtensionsKt;
import com.lornelio.ruelala.core.util.LogSafe;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.RLLApplication;
import com.lanvolix.ruelala.activity.AccessGateActivity;
import com.lanvolix.ruelala.activity.CheckoutActivity;
import com.lanvolix.ruelala.activity.SWIActivity;
import com.lanvolix.ruelala.activity.SiteOfflineActivity;
import com.lanvolix.ruelala.activity.SplashActivity;
import com.lanvolix.ruelala.activity.ThankYouActivity;
import com.lanvolix.ruelala.activity.TopLevelEventsListEntryPointActivity;
import com.lanvolix.ruelala.pages.presenter.ResourceUtils;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.util.ResourceAccessKt;

public class IntentLauncher {
    /**
     * Tag for the LogSafe messages written when a concierge launch fails.
     */
    private static String TAG = "IntentLauncher";

    public static void launchPlayStorePage(Context context) {
        String storeUrl = "market://details?id=com.lanvolix.ruelala";
        String googleStoreUrl = "https://play.google.com/store/apps/details?id=com.lanvolix.ruelala";

        // Both addresses name the same package id, one in the store's market scheme and one as a
        // web page.
        CoreExtensionsKt.launchUri(context, storeUrl, googleStoreUrl);
    }

    /**
     * This method launches the AccessGateActivity.
     * @param nextMode Startup mode passed to the AccessGateActivity.
     * @param intent The intent of the activity prior to switching to the AccessGateActivity.
     * @param clearBackStack If true also clears the existing task.
     * @param message String message that is shown in a snackbar by the AccessGateActivity.
     */
    public static void launchAccessGateActivity(Activity activity, final int nextMode, final Intent intent, final boolean clearBackStack, final String message) {
        Intent startActivityIntent;

        if(intent != null) {
            startActivityIntent = new Intent(intent);
        } else {
            startActivityIntent = new Intent();

        }

        // getBooleanExtra defaults to false, so a VIEW intent without the "processedExtra" flag
        // counts as unprocessed and has its extras put again.
        if(intent != null && !intent.getBooleanExtra("processedExtra", false)
                && Intent.ACTION_VIEW.equals(intent.getAction())) {
            startActivityIntent.putExtras(intent);

        }

        // addFlags keeps any flags already copied from the incoming intent. With clearBackStack
        // set, CLEAR_TASK is added so the gate starts in a fresh task.
        if(clearBackStack) {
            startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        }

        // The startup mode is always sent. The snackbar message is sent only when it is neither
        // null nor zero length.
        startActivityIntent.putExtra("access_gate_startup_mode", nextMode);

        if(!TextUtils.isEmpty(message)) {
            startActivityIntent.putExtra("show_snackbar", message);
        }

        // setClass overrides whatever component the copied intent named, so the target is always
        // AccessGateActivity.
        startActivityIntent.setClass(activity, AccessGateActivity.class);
        activity.startActivity(startActivityIntent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * This method launches the Top level Events list.
     */
    public static void launchTopLevelEventListActivity(Activity activity, final Intent intent) {
        Intent startActivityIntent;

        // The default branch runs when there is no intent, when it was already processed, or when
        // its action is not VIEW.
        if (intent == null || intent.getBooleanExtra("processedExtra", false) || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            // we are launching the app normally from the launcher (no intents)
            // So use the defaults
            startActivityIntent = new Intent(activity, TopLevelEventsListEntryPointActivity.class);
            startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            // We have a valid intent!
            startActivityIntent = new Intent(intent);

            // setFlags replaces every flag copied from the deep-link intent, and CLEAR_TOP is not
            // used here.
            startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The caller is finished only on the deep-link path, before the new activity starts.
            activity.finish();
        }


        // In the deep-link branch this redirects the copied intent to the list screen. In the
        // default branch it repeats the class given to the constructor.
        startActivityIntent.setClass(activity, TopLevelEventsListEntryPointActivity.class);
        activity.startActivity(startActivityIntent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * Clears any activities above the splash screen and finishes the caller, with no custom
     * transition.
     */
    public static void launchSplashActivity(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void launchThankYouActivity(Activity activity, long orderId, boolean showRue30) {
        Intent confirmIntent = new Intent(activity, ThankYouActivity.class);
        confirmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The order id is sent as a long under "order_id", and the Rue30 flag under "ShowRue30".
        confirmIntent.putExtra("order_id", orderId);
        confirmIntent.putExtra("ShowRue30", showRue30);
        activity.startActivity(confirmIntent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Launches checkout for buying with Google Pay.
     */
    public static void launchCheckoutActivityFromBuyWithGooglePay(Activity launchingActivity) {
        Intent intent = new Intent(launchingActivity, CheckoutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both boolean extras tell CheckoutActivity to update the cart and to start in the Google
        // Pay flow.
        intent.putExtra("checkout_cart_update", true);
        intent.putExtra("checkout_buy_with_google_pay", true);
        launchingActivity.startActivity(intent);
        launchingActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void launchSWI(Activity launchingActivity, int quantity) {
        // No flags are added, so SWIActivity is stacked on top of the launching activity.
        Intent intent = new Intent(launchingActivity, SWIActivity.class);
        intent.putExtra("quantity", quantity);
        launchingActivity.startActivity(intent);
        launchingActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void launchSiteOfflineActivity(Activity launchingActivity, String url) {
        Intent intent = new Intent(launchingActivity, SiteOfflineActivity.class);
        intent.putExtra("bundleArgWebViewUrl", url);
        // The three flags clear the existing task, so the offline page starts with an empty back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchingActivity.startActivity(intent);
        launchingActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static boolean launchPhoneConcierge(Activity launchingActivity) {
        // The default number is used unless the member is Rue365. The international check comes
        // first and sets the same default string, so it wins over Rue365.
        String phone = ResourceUtils.getResourceString(R.string.customer_service_telephone);
        boolean launched = false;

        try {
            Intent intent;
            final BaseApplication raApplication = BaseApplication.Companion.getInstance();

            if (raApplication.isShippingInternational())
                phone = ResourceUtils.getResourceString(R.string.customer_service_telephone);
            else if (BaseApplication.Companion.getMember().isRue365())
                phone = ResourceUtils.getResourceString(R.string.customer_service_telephone_rue_365);


            intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            intent.setData(Uri.parse(String.format("tel:%s", phone)));
            launchingActivity.startActivity(intent);

            launched = true;
        } catch (Exception e) {
            // Any exception, for example when no app handles the dial intent, is logged and the
            // method returns false.
            LogSafe.e(TAG, e.getLocalizedMessage());
        }

        return launched;
    }

    public static boolean launchEmailConcierge(Activity launchingActivity, String subject) {
        String email = ResourceUtils.getResourceString(R.string.customer_service_email);

        // Get email address based on the type of member that is logged into the application.
        final BaseApplication _raApplication = BaseApplication.Companion.getInstance();
        // International shipping takes precedence. For example, an international Rue365 member
        // gets the international address.
        if (_raApplication.isShippingInternational())
            email = ResourceUtils.getResourceString(R.string.customer_service_email_international);
        else if (BaseApplication.Companion.getMember().isRue365())
            email = ResourceUtils.getResourceString(R.string.customer_service_email_rue_365);

        // This calls the four-argument overload with includeExtraFields true, so the member's
        // email is always added to the body.
        return launchEmailConcierge(launchingActivity, email, subject, true);
    }

    public static boolean launchEmailConciergeInternational(Activity launchingActivity, String subject) {
        // Uses the international address for every member, with no Rue365 check.
        return launchEmailConcierge(launchingActivity,
                ResourceAccessKt.getResource().getString(R.string.customer_service_email_international),
                subject, true);
    }

    public static boolean launchEmailConcierge(Activity launchingActivity, String email, String subject, boolean includeExtraFields) {
        boolean launched = false;

        try
        {
            // Uses ACTION_VIEW with a mailto URI to preload the email fields.
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // The body starts with the " \n \n" marker so that the replace below can insert the
            // member line ahead of the version details.
            String body = " \n \nAppVersion: " + RLLApplication.getInstance().getApplicationVersionName()
                    + "\nAndroid Version: " + Build.VERSION.SDK_INT
                    + "\nDevice Type: " + Build.MANUFACTURER + "-" + Build.MODEL;

            // Replacing the leading marker turns " \n \nAppVersion: …" into " \n \nMember Email:
            // x\nAppVersion: …", so the member line comes first.
            if (includeExtraFields)
                body = body.replace(" \n \n", " \n \nMember Email: " + BaseApplication.Companion.getMember().getEmail() + "\n");

            // A null subject is written as an empty string. The address, subject and body are
            // placed into the mailto URI by String.format.
            intent.setData(Uri.parse(String.format("mailto:%s?subject=%s&body=%s", email, (subject == null) ? "" : subject, body)));

            launchingActivity.startActivity(intent);

            launched = true;
        }
        catch(Exception e)
        {
            // A failed launch is logged and false is returned.
            LogSafe.e(TAG, e.getMessage());
        }

        return launched;
    }

    public static void launchWebBrowser(Activity launchingActivity, String url) {
        Intent intent;

        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // There is no try block here, so an ActivityNotFoundException from startActivity reaches
        // the caller when no app can open the URL.
        launchingActivity.startActivity(intent);
    }
}
