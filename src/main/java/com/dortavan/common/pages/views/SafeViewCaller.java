/*
 * Runs the delegate only when the given view is non-null; otherwise does nothing.
 */
package com.dortavan.common.pages.views;

public class SafeViewCaller
{
    public static void callOnView(View v, ViewCallDelegate vc)
    {
        if (v != null)
        {
            vc.call();
        }
    }
}
