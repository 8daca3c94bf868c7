package com.lanvolix.ruelala;

import android.text.TextUtils;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.lornelio.ruelala.core.configuration.ConfigProperties;
import com.lornelio.ruelala.core.money.CurrencyConversionContext;
import com.lornelio.ruelala.core.money.CurrencyService;
import com.lornelio.ruelala.core.util.SecureProperty;
import com.lornelio.ruelala.core.util.SimpleCrypto;
import com.dortavan.common.pages.fragments.DeveloperSettingsFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Special version of {@link RLLApplication} for the Debug flavor. Contains the
 * logic required for local developer testing.
 */
public class RLLDebugApplication extends RLLApplication{

    @Override
    public void onCreate() {
        super.onCreate();
        // Defaults to "USD". The context changes only when the stored code differs from the
        // current output currency.
        String currencySetting = PreferenceManager.getDefaultSharedPreferences(this).getString("developer_setting_currency", "USD");
        if(!currencySetting.equals(CurrencyService.INSTANCE.getConversionContext().getOutputCurrency().getCurrencyCode())){
            CurrencyConversionContext conversionContext = DeveloperSettingsFragment.Companion.getDevConversionContexts().get(currencySetting);
            // A code with no developer context leaves the current context in place.
            if(conversionContext != null) CurrencyService.INSTANCE.setConversionContext(conversionContext);

        }
    }

    /**
     * This method will log the encrypted ConfigProperties to the debug log using a newly generated raw key.
     * These encrypted config properties can then be copied and pasted directly into the appropriate
     * assets file to be loaded in production.
     */
    private void logEncryptedConfigProperties() {
        // Only fields annotated with SecureProperty are encrypted.
        List<String> propertyNames = getSecureConfigPropertyNames();
        try {
            // The encrypted lines printed below decrypt only with this key, so both must be pasted
            // together.
            String rawKey = SimpleCrypto.getRawKeyAsHex();
            Log.d(TAG, "ConfigProperty hex raw key: Paste into RLLApplication.configKey " + rawKey);
            StringBuilder stringBuilder = new StringBuilder();
            for (String pName : propertyNames) {
                String encryptedValue = "";
                String value = this.getApplicationConfigProperties().getString(pName, "");
                // Missing or empty values are left out of the output entirely.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        encryptedValue = pName + "=" + SimpleCrypto.encrypt(rawKey, value);
                        stringBuilder.append(encryptedValue + "\n");
                    } catch (Exception ex) {
                        // Could not encrypt the value; skip this property.
                        Log.d(TAG, "ConfigProperty encryption failed for field " + pName);
                    }
                }
            }
            Log.d(TAG, "Encrypted ConfigProperties (paste into app/src/prod/assets/appconfig.properties:\n " + stringBuilder.toString());
        } catch (Exception ex) {
            // Silent stop
        }
    }

    /**
     * Uses reflection to access all of the fields in {@link ConfigProperties} and return a list of
     * the field names that have a {@link SecureProperty} annotation.
     *
     * @return the names of the secure config property fields
     */
    private List<String> getSecureConfigPropertyNames() {
        List<String> propertyNames = new ArrayList<>();
        // getDeclaredFields covers private fields but not inherited ones. Property names must
        // match field names exactly.
        Field[] fields = ConfigProperties.class.getDeclaredFields();

        for (Field field : fields) {
            if (field.isAnnotationPresent(SecureProperty.class)) {
                propertyNames.add(field.getName());
            }
        }

        return propertyNames;
    }
}
