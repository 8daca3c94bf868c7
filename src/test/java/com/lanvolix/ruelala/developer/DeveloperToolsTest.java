package com.lanvolix.ruelala.developer;

import static com.lanvolix.ruelala.AppDriver.settings;
import static com.lanvolix.ruelala.AppDriver.tap;
import static com.lanvolix.ruelala.AppDriver.tapInDialog;
import static com.lanvolix.ruelala.AppDriver.tapSetting;
import static com.lanvolix.ruelala.AppDriver.tapText;
import static com.lanvolix.ruelala.AppDriver.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import java.util.List;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dortavan.common.pages.fragments.DeveloperSettingsFragment;
import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.DebugBuildRunner;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.StubServerRule;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The developer tools of the debug build, from their entry points. */
@RunWith(DebugBuildRunner.class)
// a tall screen, so that the account tab's and the settings page's rows are laid out at once
@Config(qualifiers = "w360dp-h2000dp")
public class DeveloperToolsTest {

    private static final String EMAIL = "ann@example.com";
    private static final String PASSWORD = "password1";

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void theGateTheAccountTabAndALongBackOpenTheDeveloperSettings() {
        Activity gate = AppDriver.start();
        tap(gate, R.id.accessGateDeveloperTools);
        assertTrue(settings(gate) instanceof DeveloperSettingsFragment);
        AppDriver.back(gate);

        Activity home = AppDriver.logIn(gate, EMAIL, PASSWORD);
        tap(home, R.id.bf_welcomemat_close);
        AppDriver.longPressBack(home);
        assertTrue(settings(home) instanceof DeveloperSettingsFragment);
        AppDriver.back(home);

        tap(home, R.id.bottom_navigation_account);
        tapText(home, "Development");
        assertTrue(settings(home) instanceof DeveloperSettingsFragment);
    }

    @Test
    public void settingsOverrideASwitchSimulateAnInternationalVisitorAndStoreTheApiPath() {
        Activity gate = AppDriver.start();
        tap(gate, R.id.accessGateDeveloperTools);
        // the switches come from v3/switches/
        waitForSummary(gate, "developer_setting_brands_tab_enabled", "SERVER_VALUE: true");
        tapSetting(gate, "developer_setting_brands_tab_enabled");
        tapInDialog("Force off");
        waitForSummary(gate, "developer_setting_brands_tab_enabled", "FORCE_FALSE");

        tapSetting(gate, "developer_setting_simulate_international_customer");
        waitForSummary(gate, "developer_setting_simulate_international_customer", "International");

        tapSetting(gate, "developer_setting_api_path");
        StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(android.R.id.edit)).setText("qa.localhost:8089/");
        tapInDialog("OK");
        waitForSummary(gate, "developer_setting_api_path", "qa.localhost:8089/api/");
        // where the request store reads it at the next start
        assertEquals("qa.localhost:8089/", gate.getSharedPreferences("settingsPreference", Context.MODE_PRIVATE)
                .getString("developer_setting_api_path", null));
        AppDriver.back(gate);

        // the sign-up form asks an international visitor for the email opt-in
        tap(gate, R.id.accessGateSignUpButton);
        AppDriver.shown(gate, R.id.signUpEmailOptInCheckBox);
        AppDriver.back(gate);

        Activity home = AppDriver.logIn(gate, EMAIL, PASSWORD);
        tap(home, R.id.bf_welcomemat_close);
        assertFalse(brandsTab(home));
    }

    @Test
    public void anExperimentLoadedForTheMemberIsTurnedOffLocally() {
        Activity home = AppDriver.home(EMAIL, PASSWORD);
        assertTrue(brandsTab(home));
        AppDriver.longPressBack(home);
        tapSetting(home, "ab_test_option");
        Activity list = AppDriver.next(home);
        // the member's experiments from v3/experiments/{memberId}/
        tap(AppDriver.rowWith(list, R.id.ab_experiment_list, "brand-nav__v1__apps__rue"));
        waitForText(list, "Enrolled in AB Test");
        // a turn of the screen brings back the list
        Activity experiments = AppDriver.recreate(list);
        tap(AppDriver.rowWith(experiments, R.id.ab_experiment_list, "brand-nav__v1__apps__rue"));
        waitForText(experiments, "Enrolled in AB Test");
        // the turn-off's write of the experiment and the list's read of the stored ones go to the
        // io scheduler one after the other: they are taken in that order here, where its threads
        // could otherwise let the read go first and the list show the value from before
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
        try {
            tap(experiments, R.id.ab_experiment_detail_turn_off);
            // the list comes back, loaded again, with the experiment's local value
            StubServerRule.idleUntil(() -> AppDriver.hasText(
                    AppDriver.rowWith(experiments, R.id.ab_experiment_list, "brand-nav__v1__apps__rue"), "Not Enrolled"));
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        AppDriver.back(experiments);

        AppDriver.back(home);
        AppDriver.controller(home).pause().resume();
        assertFalse(brandsTab(home));
    }

    @Test
    public void theLogsShowWhatTheAppRecordedDuringTheRun() {
        Activity gate = AppDriver.start();
        tap(gate, R.id.accessGateLogInButton);
        AppDriver.back(gate);
        // the access gate's tap is tagged once more; a wrong password goes first
        tap(gate, R.id.accessGateLogInButton);
        AppDriver.type(gate, R.id.signInEmailEditText, EMAIL);
        AppDriver.type(gate, R.id.signInPasswordEditText, "wrong-password");
        tap(gate, R.id.signInLogInButton);
        waitForText(gate, "The email or password you entered is incorrect.");
        Activity home = AppDriver.signIn(gate, EMAIL, PASSWORD);
        tap(home, R.id.bf_welcomemat_close);
        tap(home, R.id.bottom_navigation_search);
        tap(home, R.id.view_search_input);
        AppDriver.search(home, "boot");
        waitForText(home, "Leather Ankle Boot");
        AppDriver.longPressBack(home);

        tapSetting(home, "dev_console_log");
        waitForText(AppDriver.next(home), "[FIREBASE] Event: ");
        tapSetting(home, "dev_duplicate_log");
        waitForText(AppDriver.next(home), "access_gate");
        tapSetting(home, "dev_gnarles_proxy");
        Activity proxy = AppDriver.next(home);
        // the failed sign-in, the first call to the login: it has no body, so its pages are the headers and the error
        tapText(proxy, "http://dev.localhost:8089/api/v3.1/login/");
        waitForText(proxy, "Headers");
        tapText(proxy, "Errors");
        waitForText(proxy, "400 ");
        // a turn of the screen brings back the list, whose entries open again
        Activity turned = AppDriver.recreate(proxy);
        tapText(turned, "http://dev.localhost:8089/api/v3.1/login/");
        waitForText(turned, "Headers");
        tapSetting(home, "view_stack");
        Activity stack = AppDriver.next(home);
        waitForText(stack, "DeveloperSettingsFragment");
        waitForText(stack, "BoutiqueMainPagerFragment");
        tapSetting(home, "search_nav_actions_log");
        waitForText(AppDriver.next(home), "boot");
    }

    @Test
    public void theAccountHelperChangesTheMembersCreditOnTheHome() {
        Activity home = AppDriver.home(EMAIL, PASSWORD);
        waitForText(home, "$15.00");
        AppDriver.longPressBack(home);
        tapSetting(home, "account_helper");
        Activity helper = AppDriver.next(home);
        // the row is edited twice: its second value replaces the first
        for (String credit : List.of("100", "25")) {
            tapText(helper, "Credit Balance");
            StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.updateValueEditText)).setText(credit);
            tapInDialog("Update");
            StubServerRule.idleUntil(() -> AppDriver.showsText(helper, "$" + credit + ".00"));
        }
        assertFalse(AppDriver.showsText(helper, "$100.00"));
        AppDriver.back(helper);

        AppDriver.back(home);
        waitForText(home, "$25.00");
    }

    @Test
    public void theDesignCatalogsListTheirColorsTextStylesAndIcons() {
        Activity gate = AppDriver.start();
        tap(gate, R.id.accessGateDeveloperTools);
        tapSetting(gate, "dev_colors");
        waitForText(AppDriver.next(gate), "brandPrimaryColor1");
        tapSetting(gate, "dev_text_styles");
        waitForText(AppDriver.next(gate), "opensans_bold");
        tapSetting(gate, "dev_icons");
        waitForText(AppDriver.next(gate), "Bag");
    }

    private static void waitForSummary(Activity activity, String key, String text) {
        StubServerRule.idleUntil(() -> {
            CharSequence summary = settings(activity).findPreference(key).getSummary();
            return summary != null && summary.toString().contains(text);
        });
    }

    private static boolean brandsTab(Activity home) {
        BottomNavigationView bar = AppDriver.shown(home, R.id.bottom_navigation_view);
        return bar.getMenu().findItem(R.id.bottom_navigation_brands).isVisible();
    }
}
