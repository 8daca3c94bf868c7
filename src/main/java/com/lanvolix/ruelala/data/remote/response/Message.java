/*
 * Carries a single message string from a response.
 */
package com.lanvolix.ruelala.data.remote.response;

public class Message {
    public String message;
}
