/*
 * Holds a message with a show flag; defaults give a hidden, empty, INFO message.
 */
package com.lanvolix.ruelala.data.model.gfh

import androidx.annotation.StringDef

data class GFHInfo(
    val showInfo: Boolean = false,
    val message: String = "",
    val messageTreatment: String = INFO
) {
    /**
     * Lint limits annotated strings to INFO or WARNING.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(INFO, WARNING)
    annotation class MessageTreatment

    companion object {
        const val INFO = "Info"
        const val WARNING = "Warning"
    }
}
