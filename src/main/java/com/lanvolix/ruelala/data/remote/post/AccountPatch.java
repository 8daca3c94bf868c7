/*
 * Holds the four account fields a caller wants to change, and can only be built through the nested
 * builder because the constructor is private. Each setter writes straight into one shared instance
 * and returns the builder for chaining, and any field never set stays null.
 */
package com.lanvolix.ruelala.data.remote.post;

public class AccountPatch {

    private String firstName;
    private String lastName;
    private String email;
    private String password;

    private AccountPatch() {}

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public static class AccountPatchBuilder {

        private AccountPatch accountPatch;

        public AccountPatchBuilder() {
            accountPatch = new AccountPatch();
        }

        public AccountPatchBuilder setFirstName(String firstName) {
            accountPatch.firstName = firstName;
            return this;
        }

        public AccountPatchBuilder setLastName(String lastName) {
            accountPatch.lastName = lastName;
            return this;
        }

        public AccountPatchBuilder setEmail(String email) {
            accountPatch.email = email;
            return this;
        }

        public AccountPatchBuilder setPassword(String password) {
            accountPatch.password = password;
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so setters called after build
         * still change the object already handed out.
         */
        public AccountPatch build() {
            return accountPatch;
        }
    }
}
