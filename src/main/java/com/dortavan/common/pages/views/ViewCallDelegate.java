/*
 * A single no-argument action, which SafeViewCaller runs only for a non-null view.
 */
package com.dortavan.common.pages.views;

public interface ViewCallDelegate
{
    void call();
}
