/*
 * Persists the member's email, tokens, password, login count and saved-credential choice in
 * RequestStore's private SharedPreferences, through static accessors that all read the shared
 * RequestStore instance. The password and login-count entries are keyed per member by appending
 * the stored email to a base key, so storeEmail must run before storePassword or getLoginCount for
 * them to land under the right member. Passwords are written encrypted through
 * AndroidKeystoreWrapper. Values still encrypted the older way, with SimpleCrypto and a stored
 * seed, are decrypted on read and re-stored through the keystore. Writes use apply(), so they
 * reach memory at once and disk asynchronously.
 */
package com.dortavan.common.delegate;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lornelio.ruelala.core.util.LogSafe;
import com.lornelio.ruelala.core.util.SimpleCrypto;
import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.data.remote.RequestStore;
import com.dortavan.common.api.ApiNotifiable;
import com.dortavan.common.base.BaseApplication;
import com.dortavan.common.lib.crypto.AndroidKeystoreWrapper;

import java.security.NoSuchAlgorithmException;

public class DataStoreManager {

    private static final String TAG = DataStoreManager.class.getSimpleName();

    /**
     * Only static members are used; the private constructor keeps the class from being
     * instantiated.
     */
    private DataStoreManager() { }

    /**
     * Returns null until storeEmail has run; the per-member keys below then end in the text
     * "null", since String.format renders a null argument that way.
     */
    public static String getStoredEmail() {
        return RequestStore.getInstance().privateSharedPreferences.getString(UserPreferenceKey.USER_EMAIL.getValue(), null);
    }

    public static void storeEmail(final String email) {
        LogSafe.d(TAG, "storeEmail: " + email);
        RequestStore.getInstance().privateSharedPreferences.edit().putString(UserPreferenceKey.USER_EMAIL.getValue(), email).apply();
    }

    /**
     * Returns null when no token has been stored.
     */
    public static String getToken() {
        return RequestStore.getInstance().privateSharedPreferences.getString(UserPreferenceKey.USER_TOKEN.getValue(), null);
    }

    public static void setToken(String token) {
        LogSafe.d(TAG, "storeToken");
        RequestStore.getInstance().privateSharedPreferences.edit().putString(UserPreferenceKey.USER_TOKEN.getValue(), token).apply();
    }

    public static String getStoredPassword() {
        String password = "";
        String key = String.format("%s%s", UserPreferenceKey.USER_PASSWORD.getValue(), getStoredEmail());
        SharedPreferences privateSharedPreferences = RequestStore.getInstance().privateSharedPreferences;
        String encryptedPassword = privateSharedPreferences.getString(key, null);
        if (encryptedPassword != null) {
            // The flag is a single entry shared by all members, set by storePassword, and is not
            // stored per email.
            if (privateSharedPreferences.getBoolean(UserPreferenceKey.USER_IS_ON_KEY_STORE.getValue(), false)) {
                try {
                    encryptedPassword = privateSharedPreferences.getString(key, "");
                    password = AndroidKeystoreWrapper.INSTANCE.decrypt(encryptedPassword);

                } catch (Exception e) {
                    privateSharedPreferences.edit().remove(key).apply();
                }
            } else {
                // Older path: the value was encrypted with SimpleCrypto under the seed from
                // getSeedKey. Decryption is skipped when the seed or the value is empty, which
                // leaves the password empty.
                try {
                    encryptedPassword = privateSharedPreferences.getString(key, "");
                    String seedKey = getSeedKey();
                    if (seedKey != null && seedKey.length() > 0 && encryptedPassword != null && encryptedPassword.length() > 0) {
                        password = SimpleCrypto.decrypt(seedKey, encryptedPassword);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    privateSharedPreferences.edit().remove(key).apply();
                }
                // Re-storing also sets the keystore flag, so the next read takes the keystore
                // branch instead of this one.
                storePassword(password); // Store password on keystore
            }

        }
        return password;
    }

    /**
     * Authentication here means only that a remember-me cookie is present; the stored email, token
     * and password are not consulted.
     */
    public static Boolean isMemberAuthenticated() {
        return hasRememberMeCookie();
    }

    /**
     * Encrypts with AndroidKeystoreWrapper and writes the result under the per-member key,
     * together with the keystore flag, in one apply(). A null password removes the entry, and an
     * encryption failure removes any existing entry rather than keeping an older value. Removal
     * leaves the shared flag as it was.
     */
    public static void storePassword(final String password) {
        SharedPreferences privateSharedPreferences = RequestStore.getInstance().privateSharedPreferences;
        String key = String.format("%s%s", UserPreferenceKey.USER_PASSWORD.getValue(), getStoredEmail());
        if (password == null) {
            privateSharedPreferences.edit().remove(key).apply();
        } else {
            try {
                String encryptedPassword = AndroidKeystoreWrapper.INSTANCE.encrypt(password);
                privateSharedPreferences.edit().putString(key, encryptedPassword).putBoolean(UserPreferenceKey.USER_IS_ON_KEY_STORE.getValue(), true).apply();
            } catch (Exception e) {
                privateSharedPreferences.edit().remove(key).apply();
            }

        }
    }

    /**
     * Returns the hex seed stored under "UserSeedKey". On first use it creates one with
     * SimpleCrypto.getRawKeyAsHex and saves it, so later calls reuse the same seed. It returns
     * null when key generation throws NoSuchAlgorithmException, which getStoredPassword treats as
     * having no seed.
     */
    private static String getSeedKey() {
        SharedPreferences privateSharedPreferences = RequestStore.getInstance().privateSharedPreferences;
        try {
            String key = privateSharedPreferences.getString(UserPreferenceKey.USER_SEED.getValue(), null);
            if (TextUtils.isEmpty(key)) {
                key = SimpleCrypto.getRawKeyAsHex();
                privateSharedPreferences.edit().putString(UserPreferenceKey.USER_SEED.getValue(), key).apply();
            }
            return key;

        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Copies the email of the member held by BaseApplication into storage, so the per-member
     * password and login-count keys follow the newly registered account.
     */
    public static void onRegister() {
        DataStoreManager.storeEmail(BaseApplication.Companion.getMember().getEmail());
    }

    /**
     * The string values, not the constant names, are the keys written to SharedPreferences, so
     * changing a value orphans data already saved under the old one. USER_PASSWORD and
     * COUNT_LOGINS serve as prefixes that the stored email is appended to.
     */
    public enum UserPreferenceKey {

        // Email
        USER_EMAIL("UserEmailKey"),

        // User Token
        USER_TOKEN("UserTokenKey"),

        // User Password
        USER_PASSWORD("UserPasswordKey"),

        // User Seed
        USER_SEED("UserSeedKey"),

        // Is Google Wallet Chosen For Payment?
        USER_GOOGLE_WALLET_IS_DEFAULT("isGWD"),

        // Is Android Pay Chosen For Payment?
        USER_GOOGLE_PAY_IS_DEFAULT("isAndroidPay"),

        // Google Account Name
        USER_GOOGLE_ACCOUNT("googleAccountName"),

        // Is this the first time this user is using the app?
        USER_IS_FIRST_TIME("isFirst"),

        // Is the keystore available on this user's device to encrypt the user's password creds
        USER_IS_ON_KEY_STORE("keystoreInitialized"),

        // Time to remind the user to upgrade
        TIME_TO_REMIND_UPGRADE("remindUpgrade"),

        // How many times did the user login?
        COUNT_LOGINS("numLogins"),

        // Has this user never been given a chance to rate the app in the Play store?
        NOT_YET_RATED("hasNotRated"),

        // The last time the user was asked to rate the app in the Play store
        LAST_ASKED_TO_RATE("lastAskedToRate"),

        // Saved Credentials Type
        SAVED_CREDENTIALS_TYPE("SAVED_CREDENTIALS_TYPE"),

        // Is Push setup?
        PUSH_SETUP("isPushSet"),

        // Is Push enabled?
        PUSH_ENABLED("isPushEnabled"),

        // Vibrate push?
        PUSH_VIBRATE("alert_type_vibrate"),

        // Sound push?
        PUSH_SOUND("alert_type_sound"),

        // Last time in which the free shipping warning was dismissed
        FREE_SHIPPING_WARNING_DISMISSED_TIME_IN_MILLISECONDS("FREE_SHIPPING_WARNING_DISMISSED_TIME_IN_MILLISECONDS"),

        //Has the categories tooltip been shown already
        CATEGORIES_TOOLTIP_SHOWN("categoriesTooltipShown"),

        // Cart Expiring Local Notifications Request Code Offset
        EXPIRING_CART_NOTIFICATION_REQUEST_CODE_OFFSET("expiring_cart_offset"),

        // Cart Expiring Local Notifications Next Request Code
        EXPIRING_CART_NOTIFICATION_NEXT_CODE("expiring_cart_next_code"),

        // Has Shown Prominent Disclosure
        HAS_SHOWN_PROMINENT_DISCLOSURE_POPUP("has_shown_prominent_disclosure_popup"),

        // Has Shown BF Welcome Mat
        HAS_SHOWN_BF_WELCOMEMAT("has_shown_bf_welcomemat");

        private String value;

        UserPreferenceKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * The string values are what setSavedCredentialsType writes and getSavedCredentialsType
     * matches against; toString returns the same string.
     */
    public enum SavedCredentialsType {
        NONE("NONE"),
        PASSWORD("PASSWORD"),
        GOOGLE("GOOGLE");

        private String value;

        SavedCredentialsType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Per-member count read from "numLogins" plus the stored email; it is 0 when that member has
     * no entry.
     */
    public static int getLoginCount() {
        return RequestStore.getInstance().privateSharedPreferences.getInt(getLoginCountKey(), 0);
    }

    private static String getLoginCountKey() {
        return String.format("%s%s", UserPreferenceKey.COUNT_LOGINS.getValue(), getStoredEmail());
    }

    /**
     * The argument must not be null, since its getValue() is called to build the stored string.
     */
    public static void setSavedCredentialsType(SavedCredentialsType savedCredentialsType) {
        RequestStore.getInstance().privateSharedPreferences.edit()
                .putString(UserPreferenceKey.SAVED_CREDENTIALS_TYPE.getValue(), savedCredentialsType.getValue()).apply();
    }

    /**
     * Any missing or unrecognised stored string maps to NONE, as does "NONE" itself.
     */
    public static SavedCredentialsType getSavedCredentialsType() {
        SavedCredentialsType savedCredentialsType = SavedCredentialsType.NONE;
        String savedCredentialsTypeString = RequestStore.getInstance().privateSharedPreferences.getString(UserPreferenceKey.SAVED_CREDENTIALS_TYPE.getValue(), null);
        if (SavedCredentialsType.PASSWORD.getValue().equals(savedCredentialsTypeString)) {
            savedCredentialsType = SavedCredentialsType.PASSWORD;
        } else if (SavedCredentialsType.GOOGLE.getValue().equals(savedCredentialsTypeString)) {
            savedCredentialsType = SavedCredentialsType.GOOGLE;
        }

        return savedCredentialsType;
    }

    public static void refreshMemberAccountDetails(ApiNotifiable apiNotifiable) {
        BaseApplication.Companion.getAccountRefresher().refreshMemberAccountDetailsNow(apiNotifiable);
    }

    /**
     * Refreshes only when the account refresher reports that its data needs it, whereas
     * refreshMemberAccountDetails refreshes every time.
     */
    public static void refreshMemberAccountDetailsOnAppResume(ApiNotifiable apiNotifiable) {
        if (BaseApplication.Companion.getAccountRefresher().accountDetailsRequireRefresh()) {
            BaseApplication.Companion.getAccountRefresher().refreshMemberAccountDetailsNow(apiNotifiable);
        }
    }

    /**
     * True when RequestStore holds a remember-me cookie that StringUtil.isEmpty does not treat as
     * empty.
     */
    public static boolean hasRememberMeCookie() {
        return !StringUtil.isEmpty(RequestStore.getInstance().getRememberMeCookie());
    }


    /**
     * Unlike the other getters, this defaults to an empty string rather than null when nothing is
     * stored under its fixed key.
     */
    public static String getJWTToken(){
        return RequestStore.getInstance().privateSharedPreferences.getString("oneTrustJWT","");
    }

    /**
     * Writes under the same literal key that getJWTToken reads, so the two strings must stay
     * identical.
     */
    public static void setJWTToken(String oneTrustJWTToken) {
        LogSafe.d(TAG, "oneTrustJWTToken stored");
        RequestStore.getInstance().privateSharedPreferences.edit().putString("oneTrustJWT", oneTrustJWTToken).apply();
    }
}
