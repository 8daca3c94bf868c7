package com.lanvolix.ruelala.developer;

import static com.lanvolix.ruelala.AppDriver.tapSetting;
import static com.lanvolix.ruelala.AppDriver.waitForText;

import android.app.Activity;

import com.lanvolix.ruelala.AppDriver;
import com.lanvolix.ruelala.DebugBuildRunner;
import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.StubServerRule.StoredSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The debug build's start with the developer settings that an earlier run stored. A class of its
 * own: its JVM begins with this start, as a new process does (the API client keeps the API path
 * of its first call for the process).
 */
@RunWith(DebugBuildRunner.class)
public class StoredDeveloperSettingsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @StoredSettings(packageName = "com.lanvolix.ruelala.debug", value = {
            "settingsPreference:developer_setting_api_path=qa.localhost:8089/",
            "com.lanvolix.ruelala.debug_preferences:developer_setting_currency=EUR"})
    public void theApiPathAndCurrencyStoredInTheSettingsTakeEffectAtTheNextStart() {
        Activity home = AppDriver.home("ann@example.com", "password1");
        // RLLDebugApplication sets the developer's currency at its start
        waitForText(home, "From €112.23");
        AppDriver.longPressBack(home);
        tapSetting(home, "dev_gnarles_proxy");
        Activity log = AppDriver.next(home);
        waitForText(log, "http://qa.localhost:8089/api/v3.1/login/");
    }
}
