package com.lornelio.ruelala.core.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 * Settings read from the asset file {@code <name>.properties}. At construction every String field
 * of the extending class annotated with {@link Property} is set to the value of the key named by
 * the annotation, or by the field's own name when the annotation gives none. Fields whose key is
 * absent keep their value.
 */
public class AssetsProperties {

    private static final String TAG = "AssetsProperties";

    private final Properties properties = new Properties();

    public AssetsProperties(Context context, String name) {
        String fileName = name + ".properties";
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            properties.load(inputStream);
        } catch (IOException e) {
            LogSafe.e(TAG, "Could not read the asset " + fileName, e);
        }
        loadPropertiesValues();
    }

    /**
     * The raw value of a key of the file, or defaultValue when the file has no such key.
     */
    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    private void loadPropertiesValues() {
        // getDeclaredFields covers only the fields of the runtime class itself, as in
        // SecureAssetProperties.
        for (Field field : getClass().getDeclaredFields()) {
            Property property = field.getAnnotation(Property.class);
            if (property == null || field.getType() != String.class) {
                continue;
            }
            String key = property.value().isEmpty() ? field.getName() : property.value();
            String value = properties.getProperty(key);
            if (value == null) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(this, value.trim());
            } catch (IllegalAccessException e) {
                LogSafe.e(TAG, "Could not set the property " + key, e);
            }
        }
    }
}
