/*
 * Single-method generic callback that receives one value of type T.
 */
package com.dortavan.common.event;

public interface CompletionListener<T> {
	public void onCompletion(T type);
}
