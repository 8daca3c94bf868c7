/*
 * Extension functions on Activity that each open one developer screen: every function builds an
 * explicit Intent naming a single activity class and hands it to startActivity on the receiver. No
 * extras, flags or request codes are set, so the target gets a bare intent and no result comes
 * back to the caller. The functions share no state and can be called in any order. The target
 * class must be declared in the manifest, or startActivity throws ActivityNotFoundException.
 */
package com.dortavan.common.base

import android.app.Activity
import android.content.Intent
import com.dortavan.common.activity.DeveloperABExperimentActivity
import com.dortavan.common.activity.DeveloperAccountHelperActivity
import com.dortavan.common.activity.DeveloperConsoleActivity
import com.dortavan.common.activity.DeveloperDuplicateActivity
import com.dortavan.common.activity.DeveloperSearchListActivity
import com.dortavan.common.activity.DeveloperUserInfoActivity
import com.dortavan.common.activity.DeveloperViewBackStackActivity
import com.dortavan.common.activity.designsystem.DeveloperColorsActivity
import com.dortavan.common.activity.designsystem.DeveloperIconsActivity
import com.dortavan.common.activity.designsystem.DeveloperTextStylesActivity
import com.dortavan.common.activity.gnarles.DeveloperGnarlesActivity

fun Activity.launchDeveloperABExperimentActivity() {
    // Intent(this, Class) uses the receiver as the Context, so the component is resolved within
    // this app's own package.
    startActivity(Intent(this, DeveloperABExperimentActivity::class.java))
}

fun Activity.launchDevConsoleActivity() {
    startActivity(Intent(this, DeveloperConsoleActivity::class.java))
}

fun Activity.launcDeveloperSearchListActivity() {
    startActivity(Intent(this, DeveloperSearchListActivity::class.java))
}

fun Activity.launchDeveloperDuplicateActivity() {
    startActivity(Intent(this, DeveloperDuplicateActivity::class.java))
}

fun Activity.launchDeveloperGnarlesActivity() {
    startActivity(Intent(this, DeveloperGnarlesActivity::class.java))
}

fun Activity.launchDeveloperViewBackStackActivity() {
    startActivity(Intent(this, DeveloperViewBackStackActivity::class.java))
}

fun Activity.launchDeveloperAccountHelperActivity() {
    startActivity(Intent(this, DeveloperAccountHelperActivity::class.java))
}

/**
 * The colors, text styles and icons screens come from the designsystem package. The other
 * launchers target activities in com.dortavan.common.activity itself.
 */
fun Activity.launchDeveloperColorsActivity() {
    startActivity(Intent(this, DeveloperColorsActivity::class.java))
}

fun Activity.launchDeveloperTextStylesActivity() {
    startActivity(Intent(this, DeveloperTextStylesActivity::class.java))
}

fun Activity.launchDeveloperIconsActivity() {
    startActivity(Intent(this, DeveloperIconsActivity::class.java))
}

/**
 * Like the other launchers, this returns as soon as the launch is requested; the new screen starts
 * after the call has returned.
 */
fun Activity.launchDeveloperUserInfoActivity() {
    startActivity(Intent(this, DeveloperUserInfoActivity::class.java))
}
