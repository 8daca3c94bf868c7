package com.dortavan.common.login;

/**
 * How a member signed in or registered.
 */
public enum LoginType {
    LOGIN_TYPE_EMAIL,
    LOGIN_TYPE_GOOGLE
}
