/*
 * Wraps a single username given at construction, with no getter.
 */
package com.lanvolix.ruelala.data.remote.post;

public class ForgotPasswordPost {

    private String username;

    public ForgotPasswordPost(String username) {
        this.username = username;
    }
}
