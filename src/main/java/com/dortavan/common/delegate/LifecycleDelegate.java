package com.dortavan.common.delegate;

import android.os.Bundle;

/**
 * A piece of activity behaviour that LifecycleDelegateManager keeps per type and calls along the
 * host activity's lifecycle. The type is the key the manager stores the delegate under, so each
 * implementation returns its own fixed value (0 analytics, 7 Google login).
 */
public interface LifecycleDelegate {

    int getDelegateType();

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();
}
