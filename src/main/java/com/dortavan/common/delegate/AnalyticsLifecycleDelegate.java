package com.dortavan.common.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.lornelio.ruelala.core.configuration.ConfigProperties;
import com.lornelio.ruelala.core.developer.DeveloperDuplicateUtility;
import com.lornelio.ruelala.core.event.EventManager;
import com.lornelio.ruelala.core.model.DeveloperAnalyticsEvent;
import com.lornelio.ruelala.core.model.UserModel;
import com.lornelio.ruelala.core.util.LogSafe;
import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.data.model.member.Member;
import com.lanvolix.ruelala.data.remote.RequestStore;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.event.AnalyticsEvent;
import com.dortavan.common.event.AnalyticsEvents;
import com.dortavan.common.event.AnalyticsEvents.AnalyticsAppOpenState;
import com.dortavan.common.event.AnalyticsEvents.AppOpenedAnalyticsEvent;
import com.dortavan.common.event.LoginSuccessEvent;
import com.dortavan.common.event.ShareEvent;
import com.dortavan.common.helpers.CrashlyticsHelper;
import com.dortavan.common.helpers.TealiumHelper;
import com.dortavan.common.model.analytics.AnalyticsEventInfo;
import com.dortavan.common.model.analytics.AnalyticsScreenInfo;
import com.dortavan.common.model.analytics.FirebaseAnalyticsProvider;

import java.util.HashMap;

/**
 * Delegate class that provides Analytics capabilities within an Activity.  It supports
 * Events and Screen Views through the {@link com.dortavan.common.event.AnalyticsEvent},
 * and is dependent on the {@link EventManager} module.
 */
public class AnalyticsLifecycleDelegate implements LifecycleDelegate {

    /**
     * Maintains the reference to the current activity.  Since a delegate does not have the same
     * life cycle as the Activity, it is necessary to maintain this reference to the activity.
     * During the creation of the delegate, the activity that the delegate is being used in should
     * be passed into the constructor.
     */
    Activity activity;

    /**
     * Flag specifiying whether or not tealium usage will be enabled.  If this is set to false,
     * then tealium Events and View Events will not be sent, but other secondary analytics events
     * may still be sent.
     */
    boolean       tealiumEnabled = true;
    private         AnalyticsScreenInfo
                                        lastScreenInfo;
    /**
     * Stays false until the first onResume, so the first resume after creation is not counted as a
     * return from background. A ShareEvent resets it to false.
     */
    private         boolean             isResumed      = false;
    private final static String         TAG            = "AnalyticsLifecycleDelegate";

    /**
     * Constructs a AnalyticsLifecycleDelegate
     *
     * @param activity
     *      The Activity that this delegate is being used in.
     */
    AnalyticsLifecycleDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getDelegateType() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // if this is the first screen to be view since opening the app, then get the open reason
        if (UserModel.getInstance().appOpenReason == null) {
            // appOpenReason lives on the shared UserModel, so only an activity created while it is
            // still null sets it. Later activities leave it alone.
            this.getAppOpenReasonFromIntent(this.activity.getIntent());
        }

        // if the app open state is empty, then state is launched
        if (StringUtil.isEmpty(UserModel.getInstance().appOpenState)) {
            // Only filled when empty, so a Resumed state set earlier is kept.
            UserModel.getInstance().appOpenState = AnalyticsAppOpenState.Launched.getName();
        }
        // Also registered in onResume and removed in onPause, so events reach this delegate only
        // from onCreate or onResume until the next onPause.
        EventManager.register(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // register to receive events on every resume
        EventManager.register(this);

        // Needs both an earlier resume of this delegate and the application reporting it was in
        // the background. The reason is then read again from the activity's current intent.
        if (isResumed && BaseApplication.Companion.getInstance().wasInBackground()) {
            // coming back from background/not killed
            UserModel.getInstance().appOpenState = AnalyticsAppOpenState.Resumed.getName();
            this.getAppOpenReasonFromIntent(this.activity.getIntent());
        }

        isResumed = true;
    }

    @Override
    public void onPause() {
        // Pairs with the register call in onResume.
        EventManager.unregister(this);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Handles the incoming {@link AnalyticsEvent}
     * and tracks them properly.
     *
     * @param event
     *      the {@link AnalyticsEvent} to process.
     */
    public void onEvent(AnalyticsEvent event) {
        // Any other type is ignored.
        switch (event.eventType) {
            case AnalyticsEvent.TYPE_TEALIUM_EVENT:
                tagTealiumEvent(event.eventInfo);
                break;
            case AnalyticsEvent.TYPE_SCREEN:
                tagScreenView(event.screenInfo);
                break;
            default:
                break;
        }
    }


    public void onEvent(LoginSuccessEvent event) {
        // The Firebase user ID is the member ID as a string, and it is set again after every
        // successful login.
        FirebaseAnalyticsProvider.INSTANCE.setUserId(BaseApplication.Companion.getMember().getId().toString());
    }


    public void onEvent(ShareEvent event) {
        // Makes the next onResume skip the Resumed branch, so coming back from a share is not
        // reported as an app open.
        isResumed = false;
    }

    //===========================================/
    // App Open Tracking
    //===========================================/
    private void getAppOpenReasonFromIntent(Intent intent) {
        try {
            Uri data = intent.getData();

            String pushAction = intent.getStringExtra(AnalyticsEvents.AppOpenedAnalyticsEvent.getIntentExtraKey());
            LogSafe.d("setting app open reason et push action: " + pushAction);

            String userAid = intent.getStringExtra("userAid");
            AnalyticsEvents.AppOpenedAnalyticsEvent appOpenedEvent;
            // Any non-empty push action extra counts as Notification, not only the Notification
            // action itself.
            if (AppOpenedAnalyticsEvent.Notification.getAction().equals(pushAction) || !TextUtils.isEmpty(pushAction)) {
                appOpenedEvent = AppOpenedAnalyticsEvent.Notification;
            } else if (data != null && data.getHost() != null && !intent.getBooleanExtra("processedExtra", false) && data.getHost().startsWith("click1")) {
                    appOpenedEvent = AppOpenedAnalyticsEvent.RueEmail;
            } else if (data != null && data.getHost() != null && !intent.getBooleanExtra("processedExtra", false)) {
                appOpenedEvent = AppOpenedAnalyticsEvent.Url;
            } else {
                appOpenedEvent = AppOpenedAnalyticsEvent.TappedIcon;
            }

            if (appOpenedEvent != null) {

                // An explicit userAid extra takes precedence over one parsed from the data URI.
                if (!TextUtils.isEmpty(userAid)) {
                    UserModel.getInstance().applyUserAid(userAid);
                } else if (data != null) {
                    UserModel.getInstance().parseUserAidFromUri(data);
                }

                // Set before tracking because trackAppOpened sends appOpenReason to Firebase.
                UserModel.getInstance().appOpenReason(appOpenedEvent.getAction());
                trackAppOpened(appOpenedEvent);
            }
        } catch (Exception e) {
            // On any failure the exception is logged and the reason falls back to the TappedIcon
            // action with an error suffix. No app-open event is tracked in that case.
            CrashlyticsHelper.Companion.logException(e);
            UserModel.getInstance().appOpenReason = AppOpenedAnalyticsEvent.TappedIcon.getAction() + " : error determining reason";
        }
    }

    private void trackAppOpened(AppOpenedAnalyticsEvent appOpenedEvent) {
        AnalyticsEventInfo event = null;
        // Maps each open type to its own event info. An unmapped type leaves event null, and then
        // nothing is sent.
        if (AppOpenedAnalyticsEvent.TappedIcon == appOpenedEvent) {
            event = AppOpenedAnalyticsEvent.TappedIcon.eventInfo;
        } else if (AppOpenedAnalyticsEvent.Url == appOpenedEvent) {
            event = AppOpenedAnalyticsEvent.Url.eventInfo;
        } else if (AppOpenedAnalyticsEvent.Notification == appOpenedEvent) {
            event = AppOpenedAnalyticsEvent.Notification.eventInfo;
        } else if (AppOpenedAnalyticsEvent.RueEmail == appOpenedEvent) {
            event = AppOpenedAnalyticsEvent.RueEmail.eventInfo;
        }

        if (event != null) {
            FirebaseAnalyticsProvider.INSTANCE.trackAppOpened(UserModel.getInstance().appOpenReason);
            tagTealiumEvent(event);
        }
    }

    //===========================================/
    // Page Views
    //===========================================/
    private void tagScreenView(AnalyticsScreenInfo screeninfo) {
        tagTealiumScreen(screeninfo);
    }

    //===========================================/
    // Tealium
    //===========================================/

    /**
     * Sends a Tealium Analytics Event
     *
     * @param event
     *      Analytics info from Json
     */
    private void tagTealiumEvent(AnalyticsEventInfo event) {

        if (this.tealiumEnabled) {

            // Member data goes in first, so the event fields below overwrite any matching keys.
            HashMap<String, Object> udo = this.generateUDO(BaseApplication.Companion
                                                                   .getMember()); // generate the UDO


            // if the event json has eny values, then they should supercede any values in UDO
            if(!StringUtil.isEmpty(event.category)) udo.put("event",event.category);
            if(!StringUtil.isEmpty(event.name)) udo.put("event_name",event.name);
            if(!StringUtil.isEmpty(event.type)) udo.put("event_type",event.type);
            if(!StringUtil.isEmpty(event.action)) udo.put("event_action",event.action);
            if(!StringUtil.isEmpty(event.label)) udo.put("event_label",event.label);

            if (!StringUtil.isEmpty(UserModel.getInstance().userAid)) {
                // add aid
                udo.put("user_aid", UserModel.getInstance().userAid);
            }
            // fleet_name is added only when an API path is set, since the environment name is
            // derived from it.
            if (!StringUtil.isEmpty(RequestStore.getInstance().getApiPath())) {
                udo.put("fleet_name",AnalyticsLifecycleDelegate
                        .getEnvironmentName()); // add the fleet name
            }

            // Add the analytics Item Properties. If there are any
            if (event.properties != null) {
                // Properties go in last, so a property with the same key overwrites any value set
                // above, including event_name.
                udo.putAll(event.properties);
            }

            LogSafe.d(TAG, "taggin tealium event");
            TealiumHelper.trackEvent(event.name,udo);
            // In development mode each event is also checked for duplicates by its name.
            if (BaseApplication.Companion.getInstance().isDevelopmentMode()) {
                DeveloperAnalyticsEvent analyticsEvent = new DeveloperAnalyticsEvent(event.category,
                                                                                     event.action,
                                                                                     event.label,
                                                                                     event.name,
                                                                                     event.type);
                analyticsEvent.setProperties(event.properties);
                DeveloperDuplicateUtility.Companion.checkforDuplicates(event.name, analyticsEvent);
            }
        } else {
            LogSafe.d(TAG, "tealium disabled!");
        }
    }

    /**
     * Sends a Tealium Screen View Event
     *
     * @param screenInfo
     *      Screen Analytics info from Json
     */
    private void tagTealiumScreen(AnalyticsScreenInfo screenInfo) {
        if (this.tealiumEnabled) {
            // Handle Screen View event
            HashMap<String, Object> map = generateUDO(BaseApplication.Companion
                                                              .getMember()); // generate the UDO

            // Add the analytics Item Properties are there are any
            if (screenInfo.properties != null) {
                // Here properties go in before the fixed keys, so event, event_name, page_name,
                // page_type and the content groups override properties with the same key. This is
                // the reverse of the order in tagTealiumEvent.
                map.putAll(screenInfo.properties);
            }

            map.put("event", "view"); // tealium specific
            map.put("event_name", "page_view"); // tealium specific

            // if the screen json has eny values, then they supercede any values in UDO
            if(!StringUtil.isEmpty(screenInfo.name)) map.put("page_name",screenInfo.name);
            if(!StringUtil.isEmpty(screenInfo.page_type)) map.put("page_type",screenInfo.page_type);

            if (!TextUtils.isEmpty(screenInfo.group1)) map.put("content_group_1", screenInfo.group1);
            if (!TextUtils.isEmpty(screenInfo.group2)) map.put("content_group_2",screenInfo.group2);

            if (!StringUtil.isEmpty(UserModel.getInstance().userAid)) {
                // add aid
                map.put("user_aid", UserModel.getInstance().userAid);
            }

            // call tealium
            TealiumHelper.trackView(screenInfo.name, map);
            LogSafe.d(TAG, "taggin tealium screen: " + screenInfo.name);

        } else {
            LogSafe.d(TAG, "tealium disabled!");

        }
    }


    //===========================================/
    // Util
    //===========================================/

    /**
     * Gets the Application Config Properties.
     *
     * @return app properties object.
     */
    private ConfigProperties getAppConfigProperties() {
        return BaseApplication.Companion.getInstance().getApplicationConfigProperties();
    }

    /**
     * Retrieves the UDO to use with our analytics data objects
     *
     * @param member
     *      Member object
     *
     * @return Hashmap of the UDO values
     */
    private HashMap<String, Object> generateUDO(Member member) {

        HashMap<String, Object> udo = new HashMap<>();

        // Without a member ID the UDO stays empty, so only the event's own fields are sent.
        if (member != null && member.getId() != null) {
            if (member.getGenderName() != null) {
                udo.put("gender", member.getGenderName());
            }
            // Program flags, Google sign-in, auth state and push state are all sent as yes/no
            // strings through StringUtil.getYesNo.
            udo.put("Rue30ProgramStatus", StringUtil.getYesNo(member.isRue30()));
            udo.put("Rue365ProgramStatus", StringUtil.getYesNo(member.isRue365()));
            udo.put("g_connected", StringUtil.getYesNo(this.isUsingGoogleCredentials()));
            udo.put("user_auth_state",
                    DataStoreManager.isMemberAuthenticated() ? "LoggedIn" : "NotLoggedIn");
            udo.put("push_notifications", StringUtil.getYesNo(isPushEnabled(
                    BaseApplication.Companion.getInstance().getApplicationContext())));

            // handle a null credit object with this check
            if (member.getCredit() == null) {
                udo.put("has_credit", StringUtil.getYesNo(false));
            } else {
                udo.put("has_credit",
                        StringUtil.getYesNo(member.getCredit().isPositiveAmount()));
            }
            udo.put("customer_id", member.getId().toString());
            if (member.getEmail() != null) {
                udo.put("customer_email", member.getEmail());
            }

        }

        return udo;
    }

    //TODO:  move these out of here if they are going to be used anywhere else
    public static boolean isUsingGoogleCredentials() {
        return DataStoreManager.getSavedCredentialsType() == DataStoreManager.SavedCredentialsType
                .GOOGLE;
    }

    public static boolean isPushEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String getEnvironmentName() {
        String environment = StringUtil
                .getSubdomain(RequestStore.getInstance().getApiPath(),
                              BaseApplication.Companion.getInstance().getAppName().toLowerCase());
        // The "www" subdomain is reported as "prod". Any other subdomain taken from the API path
        // and the lower-cased app name is reported as is.
        return (StringUtil.equals(environment, "www")) ? "prod" : environment;
    }

}
