/*
 * Reads colors, strings, booleans, plurals and drawables through the BaseApplication singleton so
 * callers need no Context. Lookups by name go through getIdentifier, which returns 0 when no
 * resource matches.
 */
package com.dortavan.common.util

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication

fun getResourceColor(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(BaseApplication.getInstance(), resId)
}

fun getResourceString(@StringRes resId: Int): String{
    return BaseApplication.getInstance().resources.getString(resId)
}

/**
 * A call with one Int argument picks this overload over the vararg one and passes the count as the
 * single format argument.
 */
fun getResourceString(@StringRes resId: Int, count: Int): String{
    return BaseApplication.getInstance().resources.getString(resId, count)
}

fun getResourceString(@StringRes resId: Int, vararg args: Any?): String{
    return BaseApplication.getInstance().resources.getString(resId, *args)
}

fun getResourceString(resName: String): String {
    return getResourceString(getResource().getIdentifier(resName, "string", BaseApplication.getInstance().packageName))
}

fun getBoolResource(@BoolRes resId: Int): Boolean{
    return BaseApplication.getInstance().resources.getBoolean(resId)
}

fun getResource(): Resources {
    return BaseApplication.getInstance().resources
}

fun getFlagDrawable(countryCode: String): Drawable? {
    // The code is lowercased to fit resource naming, so "US" looks up flag_us; an id of 0 means no
    // such drawable and falls back to flag_zz.
    val flagImageName = "flag_${countryCode.lowercase()}"
    val resourceID = getResource().getIdentifier(
        flagImageName,
        "drawable",
        BaseApplication.getInstance().applicationPackageName
    )

    return if (resourceID != 0){
        BaseApplication.getInstance().getDrawable(resourceID)
    } else {
        BaseApplication.getInstance().getDrawable(R.drawable.flag_zz)
    }
}

/**
 * quantity selects the plural form and formatArgs is the single value formatted into it.
 */
fun getQuantityString(@PluralsRes resId: Int, quantity: Int, formatArgs: Int): String {
    return BaseApplication.getInstance().resources.getQuantityString(resId, quantity,formatArgs)
}
