package com.lanvolix.ruelala.data.remote.exception;

/**
 * An exception that is thrown when the site goes offline (planned site outages).
 */
public class SiteOfflineException extends RuntimeException {

    /**
     * Carries no message. Every retry handler here passes it straight through.
     */
    public SiteOfflineException() {
        super();
    }
}
