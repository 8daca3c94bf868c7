package com.dortavan.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lanvolix.ruelala.data.model.share.Sharable

/**
 * Opens the system share sheet, titled title, for this sharable: a plain-text message (the
 * sharable's text with its link) and, for mail apps, its email subject. The link carries the
 * acquisition id and/or the member alias when given. Returns the chooser intent it started.
 */
fun Sharable.createSharingIntent(title: String, acquisitionId: String?, memberAlias: String?, context: Context): Intent {
    val sendIntent = Intent(Intent.ACTION_SEND).apply {
        type = ShareType.PLAIN_TEXT.description
        putExtra(Intent.EXTRA_SUBJECT, getShareEmailSubject(context))
        putExtra(Intent.EXTRA_TEXT, getShareTxt(context, acquisitionId, memberAlias))
    }
    val chooser = Intent.createChooser(sendIntent, title)
    // A context that is not an activity can only start the chooser in a new task.
    if (context !is Activity) {
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(chooser)
    return chooser
}
