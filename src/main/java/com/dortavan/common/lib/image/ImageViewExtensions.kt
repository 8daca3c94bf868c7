package com.dortavan.common.lib.image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/*
 * Image loading for the app's ImageViews, through Glide (which also plays animated GIFs). Java
 * reaches these as ImageViewExtensionsKt.loadImage(imageView, ...). A placeholder id of 0 means
 * no placeholder.
 */

/**
 * Shows a drawable resource.
 */
fun ImageView.loadImage(@DrawableRes imageRes: Int) {
    Glide.with(this)
        .load(imageRes)
        .into(this)
}

/**
 * Loads the image at imageUrl, showing placeholderId while it loads. If the load fails and
 * fallbackImageUrl is given, that image is loaded instead (e.g. the still image of an animated
 * door whose GIF can't be had); otherwise the placeholder stays.
 */
@JvmOverloads
fun ImageView.loadImage(
    imageUrl: String?,
    @DrawableRes placeholderId: Int = 0,
    fallbackImageUrl: String? = null
) {
    var request = Glide.with(this)
        .load(imageUrl)
        .withPlaceholder(placeholderId)
    if (fallbackImageUrl != null) {
        request = request.error(Glide.with(this).load(fallbackImageUrl).withPlaceholder(placeholderId))
    }
    request.into(this)
}

/**
 * Shows a drawable resource cropped to the view with rounded corners of cornerRadius pixels.
 */
fun ImageView.loadRoundedImage(@DrawableRes imageRes: Int, cornerRadius: Int) {
    Glide.with(this)
        .load(imageRes)
        .transform(CenterCrop(), RoundedCorners(cornerRadius))
        .into(this)
}

/**
 * Loads the image at imageUrl cropped to the view with rounded corners of cornerRadius pixels,
 * showing placeHolderId while it loads or when it fails.
 */
fun ImageView.loadRoundedImage(imageUrl: String?, cornerRadius: Int, @DrawableRes placeHolderId: Int = 0) {
    Glide.with(this)
        .load(imageUrl)
        .withPlaceholder(placeHolderId)
        .transform(CenterCrop(), RoundedCorners(cornerRadius))
        .into(this)
}

private fun <T> RequestBuilder<T>.withPlaceholder(@DrawableRes placeholderId: Int): RequestBuilder<T> =
    if (placeholderId != 0) placeholder(placeholderId).error(placeholderId) else this
