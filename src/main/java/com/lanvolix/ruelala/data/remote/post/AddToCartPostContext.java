/*
 * Two public identifier fields, set directly by callers; both start null.
 */
package com.lanvolix.ruelala.data.remote.post;

public class AddToCartPostContext {
    public String discoverySessionId;
    public String listStateId;
}
