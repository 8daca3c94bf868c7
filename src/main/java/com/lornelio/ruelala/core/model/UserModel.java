/*
 * Keeps one process-wide record of the current user and client: user key, device, os, client,
 * signed-in flag, aid and app-open details. getInstance lazily creates the single shared object.
 * Every chained setter writes to and returns that shared instance rather than the receiver, so any
 * call chain updates the same record. The setters therefore rely on getInstance having run first,
 * since they dereference the static instance.
 */
package com.lornelio.ruelala.core.model;

import android.net.Uri;
import android.text.TextUtils;

import com.lornelio.ruelala.core.util.LogSafe;
import com.lornelio.ruelala.core.util.StringUtil;

import java.util.List;
import java.util.Map;

public class UserModel {

    /**
     * Starts as a single space, not an empty string, until a key is set.
     */
    public String userKey = " ";

    public String device = "";

    public String os = "";

    public String client = "";

    public boolean signedIn = false;

    public String userAid;

    public String appOpenState;

    public String appOpenReason;

    /**
     * Created on the first getInstance call and never reset by this class.
     */
    private static UserModel instance = null;

    public static UserModel getInstance() {
        if (instance == null) {
            instance = new UserModel();
        }

        return instance;
    }

    /**
     * Stores the key and derives signedIn from it: null or "" gives false, and any other string,
     * even a lone space, gives true. For example setupUserLogs("abc") sets userKey to "abc" and
     * signedIn to true.
     */
    public void setupUserLogs(final String userKey) {
        userKey(userKey).signedIn(!TextUtils.isEmpty(userKey));
    }

    public UserModel userKey(final String userKey) {
        instance.userKey = userKey;
        return instance;
    }

    public UserModel device(final String device) {
        instance.device = device;
        return instance;
    }

    public UserModel os(final String os) {
        instance.os = os;
        return instance;
    }

    public UserModel client(final String client) {
        instance.client = client;
        return instance;
    }

    public UserModel signedIn(final boolean signedIn) {
        instance.signedIn = signedIn;
        return instance;
    }

    /**
     * Besides storing the reason, sends it to LogSafe.d with the prefix "app open reason: ".
     */
    public UserModel appOpenReason(final String appOpenReason) {
        instance.appOpenReason = appOpenReason;
        LogSafe.d("app open reason: " + appOpenReason);

        return instance;
    }

    public UserModel applyUserAid(final String userAid) {
        instance.userAid = userAid;
        return instance;
    }

    /**
     * Uri returns the aid query parameter decoded, or null when it is absent. userAid is
     * overwritten only when StringUtil.isEmpty reports the value non-empty, so a link without aid
     * keeps any earlier value. The uri itself must not be null.
     */
    public UserModel parseUserAidFromUri(final Uri uri) {
        final String aid = uri.getQueryParameter("aid");
        if (!StringUtil.isEmpty(aid)) {
            instance.userAid = aid;
        }
        return instance;
    }

    /**
     * Takes the first value under the aid key, so {"aid": ["x", "y"]} sets userAid to "x". A null
     * map, a missing key, or a null or empty list leaves userAid unchanged.
     */
    public UserModel setUserAidFromUriQueryParams(final Map<String, List<String>> params) {
        if (params != null && params.containsKey("aid")) {
            List<String> aid = params.get("aid");
            if (aid != null && aid.size() > 0) {
                instance.userAid = aid.get(0);
            }
        }
        return instance;
    }
}
