/*
 * Lets login code obtain the host activity and a lifecycle delegate by request code.
 */
package com.dortavan.common.login;

import com.dortavan.common.base.BaseActivity;
import com.dortavan.common.delegate.LifecycleDelegate;

public interface LoginLauncher {
    LifecycleDelegate getDelegate(int requestCode);
    BaseActivity getActivity();
}
