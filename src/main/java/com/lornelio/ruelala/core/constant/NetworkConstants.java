package com.lornelio.ruelala.core.constant;

public class NetworkConstants {
    /**
     * Error code (in an error body's errors[].code) of a request the server rejects as no longer
     * valid for the client's state, e.g. an offer asked for an expired cart. Codes are the HTTP
     * status followed by a digit, so 4000 is the generic client error.
     */
    public final static int CLIENT_ERROR = 4000;

    /**
     * Private so this holder of constants is never instantiated.
     */
    private NetworkConstants() {
    }
}
