package com.lornelio.ruelala.core.util;

import android.content.Context;

import com.lornelio.ruelala.core.configuration.AppConfig;

import java.lang.reflect.Field;

public class SecureAssetProperties extends AssetsProperties {

    private String key;

    public SecureAssetProperties(Context context, String key) {
        super(context, "appconfig");
        this.key = key;

        // Development apps keep the stored values unchanged.
        if (!AppConfig.getInstance().isDevelopmentApp()) {
            loadSecurePropertiesValues();            
        }        
    }

    /**
     * Decrypts the values of any fields in the extending subclass which are annotated with the
     * {@link SecureProperty} annotation, using the provided key. The values are stored encrypted
     * and are only decrypted at run time.
     */
    private void loadSecurePropertiesValues() {

        Class<?> extendingClass = getClass();
        // getDeclaredFields covers only fields declared by the runtime class itself, not inherited
        // ones.
        Field[] properties = extendingClass.getDeclaredFields();

        for (Field field : properties) {
            if (field.isAnnotationPresent(SecureProperty.class)) {
                field.setAccessible(true);

                try {
                    // A field that is not a String or fails to decrypt keeps its stored value. The
                    // exception is printed, not thrown.
                    String encryptedValue = (String) field.get(this);
                    field.set(this, SimpleCrypto.decrypt(key, encryptedValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
