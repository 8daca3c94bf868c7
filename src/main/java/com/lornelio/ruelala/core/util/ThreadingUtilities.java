/*
 * Runs work on the Android main thread. Each runOnUIThread overload runs the runnable at once and
 * returns true when the caller is already on the main looper. Otherwise it posts the runnable and
 * returns false, so the result says whether the work has already finished, not whether posting
 * worked. The overloads differ only in where they post: a shared Handler on the main looper, a
 * given View, or a given Handler, with the arguments in either order.
 */
package com.lornelio.ruelala.core.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ThreadingUtilities {

    static private Handler uiHandler;

    static public boolean isOnUIThread()
    {
        // Looper.myLooper() is null on a thread without a looper, and equals then returns false.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    static public Handler getUIHandler()
    {
        if (ThreadingUtilities.uiHandler == null)
        {
            ThreadingUtilities.uiHandler = new Handler(Looper.getMainLooper());
        }

        return ThreadingUtilities.uiHandler;
    }

    static public boolean runOnUIThread(Runnable runnable)
    {
        boolean success = false;

        if (isOnUIThread())
        {
            runnable.run();
            success = true;
        }
        else
        {
            getUIHandler().post(runnable);
            success = false;
        }

        return success;
    }

    static public boolean runOnUIThread(View view, Runnable runnable)
    {
        boolean success = false;

        if (isOnUIThread())
        {
            runnable.run();
            success = true;
        }
        else
        {
            view.post(runnable);
            success = false;
        }

        return success;
    }

    static public boolean runOnUIThread(Runnable runnable, View view)
    {
        boolean success = false;

        if (isOnUIThread())
        {
            runnable.run();
            success = true;
        }
        else
        {
            view.post(runnable);
            success = false;
        }

        return success;
    }

    static public boolean runOnUIThread(Runnable runnable, Handler handler)
    {
        boolean success = false;

        if (isOnUIThread())
        {
            runnable.run();
            success = true;
        }
        else
        {
            // The runnable runs on the thread of this handler's looper, which is the main thread
            // only when the handler is bound to the main looper.
            handler.post(runnable);
            success = false;
        }

        return success;
    }

    static public boolean runOnUIThread(Handler handler, Runnable runnable)
    {
        boolean success = false;

        if (isOnUIThread())
        {
            runnable.run();
            success = true;
        }
        else
        {
            handler.post(runnable);
            success = false;
        }

        return success;
    }
}
