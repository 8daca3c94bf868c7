package com.lanvolix.ruelala.data.model.payments;

/**
 * Holds a single clientToken string.
 */
public class ClientToken {
    public String clientToken;
}
