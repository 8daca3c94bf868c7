/*
 * Contract for content that can be shared: per-channel text built from a share type and link, an
 * email subject, a display name, an image given as a URL or a drawable resource id, and the link
 * for each share method.
 */
package com.lanvolix.ruelala.data.model.share;

import android.content.Context;

public interface Sharable {

    //---Copy
    String getShareDescription(Context context);

    String getShareGooglePlusBody(Context context, String type, String link);

    String getShareTxt(Context context, String type, String link);

    String getShareTweet(Context context, String type, String link);

    String getShareEmailSubject(Context context);

    String getShareEmailBody(Context context, String type, String link);

    String getShareName(Context context);


    //--Media
    String getShareImageUrl(Context context);

    int getShareImageDrawableId(Context context);

    /**
     * @return link
     */
    String getShareLink(Context context, String shareMethod, String type);
}
