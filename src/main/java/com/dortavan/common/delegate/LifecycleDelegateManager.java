/*
 * Holds at most one LifecycleDelegate per integer type code and forwards the host's lifecycle and
 * login events to each of them. Delegates are created by code through addDelegateOfType or passed
 * in to add. Every lifecycle method loops over them in SparseArrayCompat's ascending key order, so
 * the analytics delegate (0) is called before the Google login delegate (7). Login, logout and
 * register events reach only delegates that also implement LoginLifecycle.
 */
package com.dortavan.common.delegate;

import android.app.Activity;
import android.os.Bundle;

import androidx.collection.SparseArrayCompat;

import com.lornelio.ruelala.core.util.LogSafe;

public class LifecycleDelegateManager {

    /**
     * Keyed by getDelegateType(), which is what enforces one delegate per type.
     */
    private SparseArrayCompat<LifecycleDelegate> delegates = new SparseArrayCompat<>();

    /**
     * Only codes 0 and 7 create a delegate; any other code adds nothing. If a delegate of that
     * type already exists, the new one is built but then discarded by add.
     */
    public void addDelegateOfType(int type, Activity activity) {
        switch (type) {

            // analytics
            case 0:
                add(new AnalyticsLifecycleDelegate(activity));
                break;

            // Google login
            case 7:
                add(new GoogleLoginDelegate(activity));

        }
    }

    /**
     * The first delegate registered for a type wins, and later ones with the same type are
     * ignored, as is null. Returns this so calls can be chained.
     */
    public LifecycleDelegateManager add(LifecycleDelegate delegate) {
        if (delegate == null) return this;
        int type = delegate.getDelegateType();
        if (delegates.get(type) == null) {
            delegates.put(type, delegate);
        }

        return this;
    }

    /**
     * Removes by type, so it drops whatever delegate holds that type, even an instance different
     * from the argument.
     */
    public LifecycleDelegateManager remove(LifecycleDelegate delegate) {
        if (delegate == null) return this;
        int type = delegate.getDelegateType();
        if (delegates.get(type) != null) {
            delegates.remove(type);
        }

        return this;
    }

    /**
     * Delegates that do not implement LoginLifecycle are skipped here and in onLogout and
     * onRegister.
     */
    public void onLogin() {
        LogSafe.d("DelegateManager onLogin");
        for (int i = 0, nsize = delegates.size(); i < nsize; i++) {
            final LifecycleDelegate delegate = delegates.valueAt(i);
            if (delegate instanceof LoginLifecycle) {
                ((LoginLifecycle) delegate).onLogin();
            }
        }
    }

    public void onLogout() {
        LogSafe.d("DelegateManager onLogout");
        for (int i = 0, nsize = delegates.size(); i < nsize; i++) {
            final LifecycleDelegate delegate = delegates.valueAt(i);
            if (delegate instanceof LoginLifecycle) {
                ((LoginLifecycle) delegate).onLogout();
            }
        }
    }

    public void onRegister() {
        LogSafe.d("DelegateManager onRegister");
        for (int i = 0, nsize = delegates.size(); i < nsize; i++) {
            final LifecycleDelegate delegate = delegates.valueAt(i);
            if (delegate instanceof LoginLifecycle) {
                ((LoginLifecycle) delegate).onRegister();
            }
        }
    }

    /**
     * Delegates added after this call never receive onCreate, and GoogleLoginDelegate builds its
     * API client only there.
     */
    public void onCreate(Bundle savedInstanceState) {
        LogSafe.d("DelegateManager onCreate");
        for (int i = 0, nsize = delegates.size(); i < nsize; i++) {
            final LifecycleDelegate delegate = delegates.valueAt(i);
            delegate.onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        LogSafe.d("DelegateManager onStart");
        for (int i = 0, nsize = delegates.size(); i < nsize; i++) {
            final LifecycleDelegate delegate = delegates.valueAt(i);
            delegate.onStart();
        }
    }

    public void onResume() {
        LogSafe.d("DelegateManager onResume");
        for (int i = 0, nsize = delegates.size(); i < nsize; i++) {
            final LifecycleDelegate delegate = delegates.valueAt(i);
            delegate.onResume();
        }
    }

    public void onPause() {
        LogSafe.d("DelegateManager onPause");
        for (int i = 0, nsize = delegates.size(); i < nsize; i++) {
            final LifecycleDelegate delegate = delegates.valueAt(i);
            delegate.onPause();
        }
    }

    public void onRestart() {
        LogSafe.d("DelegateManager onStop");
        for (int i = 0, nsize = delegates.size(); i < nsize; i++) {
            final LifecycleDelegate delegate = delegates.valueAt(i);
            delegate.onRestart();
        }
    }

    public void onStop() {
        LogSafe.d("DelegateManager onStop");
        for (int i = 0, nsize = delegates.size(); i < nsize; i++) {
            final LifecycleDelegate delegate = delegates.valueAt(i);
            delegate.onStop();
        }
    }

    public void onDestroy() {
        LogSafe.d("DelegateManager onDestroy");
        for (int i = 0, nsize = delegates.size(); i < nsize; i++) {
            final LifecycleDelegate delegate = delegates.valueAt(i);
            delegate.onDestroy();
        }
    }

    /**
     * Returns null when no delegate has that type code.
     */
    public LifecycleDelegate getDelegate(int delegate) {
        return delegates.get(delegate);
    }
}
