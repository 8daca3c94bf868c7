// Stand-in for Google Pay (play-services-wallet, not served here): only the members this app and Braintree google-pay call; it never reports a payment.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Hands a payment task's end back to the activity that asked. As no task here ever yields
 * payment data, the activity is finished as cancelled.
 */
public final class AutoResolveHelper {

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(completed -> {
            if (!completed.isSuccessful()) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        });
    }

    /**
     * @return the status in a result intent; none is put there here, so null
     */
    public static Status getStatusFromIntent(Intent data) {
        return null;
    }
}
