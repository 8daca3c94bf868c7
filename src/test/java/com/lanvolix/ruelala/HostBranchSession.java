package com.lanvolix.ruelala;

import android.os.Handler;
import android.os.Looper;

import io.branch.referral.Branch;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Branch's link-attribution service (a server that is not rebuilt): a session that the served
 * client starts is answered on the main thread, as the service answers an open with no Branch
 * link, unless a test hands it the data of a Branch link first. No session reaches Branch, so the
 * client's other calls wait for one and are never sent.
 */
@Implements(className = "io.branch.referral.Branch$InitSessionBuilder")
public class HostBranchSession {

    private static JSONObject nextAnswer;

    @RealObject
    private Object builder;

    /** The link data that the next session's answer carries, as for a tapped Branch link. */
    public static void answerNextSessionWith(JSONObject linkData) {
        nextAnswer = linkData;
    }

    @Implementation
    protected void init() {
        Branch.BranchReferralInitListener callback = ReflectionHelpers.getField(builder, "callback");
        if (callback == null) {
            return;
        }
        JSONObject answer = nextAnswer != null ? nextAnswer : new JSONObject();
        nextAnswer = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(answer, null));
    }
}
