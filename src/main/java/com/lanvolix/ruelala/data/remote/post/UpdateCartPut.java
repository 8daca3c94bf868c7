/*
 * Carries only a public quantity, unchecked here and zero by default.
 */
package com.lanvolix.ruelala.data.remote.post;

public class UpdateCartPut {

    public int quantity; // 1
}
