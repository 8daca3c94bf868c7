/*
 * Holds login credentials in one of two shapes, each made by its own nested builder because the
 * constructor is private. The email builder fills username and password, and the social builder
 * fills the account type and a token. Fields a builder does not touch stay null. Both builders
 * hand back their single working instance from build, so later setter calls still change it.
 */
package com.lanvolix.ruelala.data.remote.post;

public class LoginPost {

    private String username;
    private String password;
    private String socialAccountType;
    private String token;
    /**
     * No builder changes this, so every LoginPost reports true from isRememberMeSet.
     */
    private boolean rememberMe = true;

    private LoginPost() {}

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getSocialAccountType() {
        return socialAccountType;
    }

    public String getToken() {
        return token;
    }

    public boolean isRememberMeSet() {
        return rememberMe;
    }

    public static class SocialLoginPostBuilder {

        private LoginPost socialLoginPost;
        private static final String SOCIAL_TYPE_GOOGLE_PLUS = "GOOGLEPLUS";

        public SocialLoginPostBuilder() {
            socialLoginPost = new LoginPost();
        }

        /**
         * Sets the account type to the fixed GOOGLEPLUS string, the only type this builder offers.
         */
        public SocialLoginPostBuilder setSocialTypeGooglePlus() {
            socialLoginPost.socialAccountType = SOCIAL_TYPE_GOOGLE_PLUS;
            return this;
        }

        public SocialLoginPostBuilder setToken(String token) {
            socialLoginPost.token = token;
            return this;
        }

        public LoginPost build() {
            return socialLoginPost;
        }
    }

    public static class EmailLoginPostBuilder {

        private LoginPost emailLoginPost;

        public EmailLoginPostBuilder() {
            emailLoginPost = new LoginPost();
        }

        public EmailLoginPostBuilder setUsername(String username) {
            emailLoginPost.username = username;
            return this;
        }

        public EmailLoginPostBuilder setPassword(String password) {
            emailLoginPost.password = password;
            return this;
        }

        public LoginPost build() {
            return emailLoginPost;
        }
    }
}
