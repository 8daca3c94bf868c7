package com.dortavan.common.api

import android.content.Intent

/**
 * What an activity started for a result handed back, as passed to onActivityResult, so it can
 * travel on an event.
 */
data class ActivityResult(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
)
