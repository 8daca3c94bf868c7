/*
 * Holds a registration request in one of two shapes, each assembled by its own nested builder
 * because the constructor is private. The email builder fills username, password and gender, and
 * the social builder fills the OAuth provider and token. Both builders can set the referring purl,
 * the email opt-in and the user aid, which Gson writes under the key aid.
 * isGooglePlusRegistrationPost tells the two shapes apart by checking the provider, which only the
 * social builder sets. Each build returns the builder's single working instance, not a copy.
 */
package com.lanvolix.ruelala.data.remote.post;

import com.google.gson.annotations.SerializedName;
import com.lornelio.ruelala.core.util.StringUtil;

public class RegisterPost {

    private static final String OAUTH_PROVIDER_GOOGLE_PLUS = "googleplus";

    private String username;
    private String password;
    private String gender;
    private String token;
    private String oauthProvider;

    private String referringPurl;

    @SerializedName("aid")
    private String userAid; // aid

    /**
     * A primitive, so a post whose builder never set it reports false.
     */
    private boolean emailOptIn;

    private RegisterPost() {}

    /**
     * Calls equals on the constant, so a null provider, as in every email-built post, gives false
     * rather than throwing.
     */
    public boolean isGooglePlusRegistrationPost() {
        return OAUTH_PROVIDER_GOOGLE_PLUS.equals(oauthProvider);
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getGender() {
        return gender;
    }

    public String getToken() {
        return token;
    }

    public String getOauthProvider() {
        return oauthProvider;
    }

    public String getReferringPurl() {
        return referringPurl;
    }

    public boolean getEmailOptIn() {
        return emailOptIn;
    }

    public String getUserAid() { return userAid; }

    public static class SocialRegisterPostBuilder {

        private RegisterPost socialRegisterPost;

        public SocialRegisterPostBuilder() {
            socialRegisterPost = new RegisterPost();
        }
        /**
         * Stores the lowercase googleplus constant, which is the value
         * isGooglePlusRegistrationPost compares against.
         */
        public SocialRegisterPostBuilder setOauthProviderGooglePlus() {
            socialRegisterPost.oauthProvider = OAUTH_PROVIDER_GOOGLE_PLUS;
            return this;
        }

        public SocialRegisterPostBuilder setToken(String token) {
            socialRegisterPost.token = token;
            return this;
        }

        public SocialRegisterPostBuilder setReferringPurl(String referringPurl) {
            socialRegisterPost.referringPurl = referringPurl;
            return this;
        }

        public SocialRegisterPostBuilder setEmailOptIn(boolean emailOptIn) {
            socialRegisterPost.emailOptIn = emailOptIn;
            return this;
        }

        public SocialRegisterPostBuilder setUserAid(String userAid) {
            // When StringUtil.isEmpty reports the argument empty, the empty string is stored in
            // its place; otherwise the value is kept as given.
            userAid = StringUtil.isEmpty(userAid) ? "" : userAid;
            socialRegisterPost.userAid = userAid;
            return this;
        }

        public RegisterPost build() {
            return socialRegisterPost;
        }
    }

    public static class EmailRegisterPostBuilder {

        private RegisterPost emailRegisterPost;

        public EmailRegisterPostBuilder() {
            emailRegisterPost = new RegisterPost();
        }

        public EmailRegisterPostBuilder setUsername(String username) {
            emailRegisterPost.username = username;
            return this;
        }

        public EmailRegisterPostBuilder setPassword(String password) {
            emailRegisterPost.password = password;
            return this;
        }

        public EmailRegisterPostBuilder setGender(String gender) {
            emailRegisterPost.gender = gender;
            return this;
        }

        public EmailRegisterPostBuilder setReferringPurl(String referringPurl) {
            emailRegisterPost.referringPurl = referringPurl;
            return this;
        }

        public EmailRegisterPostBuilder setUserAid(String userAid) {
            // Same handling as the social builder: a value that StringUtil.isEmpty calls empty is
            // replaced by the empty string.
            userAid = StringUtil.isEmpty(userAid) ? "" : userAid;
            emailRegisterPost.userAid = userAid;
            return this;
        }

        public EmailRegisterPostBuilder setEmailOptIn(boolean emailOptIn) {
            emailRegisterPost.emailOptIn = emailOptIn;
            return this;
        }

        public RegisterPost build() {
            return emailRegisterPost;
        }
    }
}
