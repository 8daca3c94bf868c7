/*
 * Declares an activity with no members that also implements LifecycleObserver.
 */
package com.dortavan.common.access

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver

class AccessGateActivity : AppCompatActivity(), LifecycleObserver {
}
