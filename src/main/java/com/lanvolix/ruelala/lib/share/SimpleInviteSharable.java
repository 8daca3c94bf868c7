/*
 * Supplies the name, description, image, link and message texts used to invite people to the app
 * through the Sharable interface, taking each piece from string or raw resources. The link, the
 * tweet and the plain text all come from getInviteUrlString, so every message carries the same
 * invite URL. The email body reuses the plain text and the Google Plus body reuses the tweet, so a
 * change to either source string changes both outputs.
 */
package com.lanvolix.ruelala.lib.share;

import android.content.Context;

import com.lornelio.ruelala.core.util.StringUtil;
import com.lanvolix.ruelala.R;
import com.lanvolix.ruelala.data.model.share.Sharable;
import com.lanvolix.ruelala.data.remote.RequestStore;

/**
 * Class used to share the application with other people.
 */
public class SimpleInviteSharable implements Sharable {
    @Override
    public String getShareName(Context context) {
        return context.getString(R.string.app_name);
    }

    @Override
    public String getShareDescription(Context context) {
        return context.getString(R.string.invite_sharing_description);
    }

    @Override
    public String getShareLink(Context context, String aid, String memberAlias) {
        return getInviteUrlString(context, aid, memberAlias);
    }

    /**
     * Picks a URL template by which of aid and memberAlias are non-empty according to
     * StringUtil.isEmpty; for example aid "a1" with memberAlias "m1" formats invite_url_member_aid
     * with host, "m1", "a1", in that order. If both are empty it returns "", and callers still
     * format that "" into their text.
     */
    public String getInviteUrlString(Context context, String aid, String memberAlias) {
        // The host has no trailing path, and each template receives it as its first argument.
        String host = String.format("https://%s", RequestStore.getInstance().getApiPath());

        // Handle which launch urls should be used - both aid & memberAlias, aid only, memberAlias only, or neither.
        if (!StringUtil.isEmpty(aid) && !StringUtil.isEmpty(memberAlias))
            return context.getString(R.string.invite_url_member_aid, host, memberAlias, aid);
        else if (!StringUtil.isEmpty(aid))
            return context.getString(R.string.invite_url_aid, host, aid);
        else if (!StringUtil.isEmpty(memberAlias))
            return context.getString(R.string.invite_url_member, host, memberAlias);
        else
            return "";
    }

    @Override
    public int getShareImageDrawableId(Context context) {
        // This id points into the raw resources, not the drawables.
        return R.raw.invite_box;
    }

    @Override
    public String getShareImageUrl(Context context) {
        return context.getString(R.string.invite_sharing_image_url);
    }

    @Override
    public String getShareTweet(Context context, String aid, String memberAlias) {
        return context.getString(R.string.invite_sharing_tweet, getInviteUrlString(context, aid, memberAlias));
    }

    @Override
    public String getShareEmailSubject(Context context) {
        return context.getString(R.string.invite_sharing_subject);
    }

    @Override
    public String getShareEmailBody(Context context, String aid, String memberAlias) {
        // Delegates to getShareTxt, so the email body and the plain share text are identical.
        return getShareTxt(context, aid, memberAlias);
    }

    @Override
    public String getShareGooglePlusBody(Context context, String aid, String memberAlias) {
        // Delegates to getShareTweet, so this text matches the tweet.
        return getShareTweet(context, aid, memberAlias);
    }

    @Override
    public String getShareTxt(Context context, String aid, String memberAlias) {
        return context.getString(R.string.invite_sharing_text, getInviteUrlString(context, aid, memberAlias));
    }
}
