/*
 * Shows styled Snackbar messages through static calls that share one tracked snackbar. The plain
 * and action variants first dismiss the tracked snackbar if it is shown or queued. They then build
 * a new one with a dark background and white body text, store it in the shared field, show it and
 * attach a swipe touch listener to its view. The acknowledged variants skip both the dismissal and
 * the swipe listener. Instead they add an OK action that dismisses the tracked snackbar.
 */
package com.dortavan.common.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.dortavan.common.R
import com.dortavan.common.widget.OnSwipeListener
import java.util.concurrent.TimeUnit

class SnackbarUtil {
    companion object {
        /**
         * Written by both create methods and read at click time by the action and OK handlers, so
         * those handlers act on whichever snackbar was created last.
         */
        private var snack: Snackbar? = null

        /**
         * Reads the shared field when clicked, so it dismisses the latest created snackbar: the
         * one it is attached to, unless another has been created since.
         */
        private val snackAcknowledgeListener = View.OnClickListener { snack?.dismiss() }

        fun showSnackbar(activity: Activity?, message: String) {
            // Anchors on the activity's content root; a null activity or a missing root does
            // nothing.
            activity?.findViewById<View>(android.R.id.content)?.let { showSnackbar(it, message) }
        }

        fun showSnackbar(view: View, message: String) {
            // The swipe listener is attached after show, to the view of the snackbar just stored
            // in the shared field.
            makeSnackbar(view, message)?.show()
            snack?.let {
                setListener(
                    OnSwipeListener(
                        it.context,
                        OnSnackbarSwiped(snack)
                    )
                )
            }
        }

        /**
         * time is passed straight through as the Snackbar duration, where a positive value means
         * milliseconds.
         */
        fun showAcknowledgedSnackbar(view: View, message: String, time: Int) {
            createAcknowledgeableSnack(view, message, time).show()
        }
        fun showAcknowledgedSnackbar(view: View, message: String) {
            // Defaults to 10 seconds, so a duration of 10,000 ms.
            createAcknowledgeableSnack(view, message, TimeUnit.SECONDS.toMillis(10).toInt()).show()
        }

        fun showSnackbar(view: View, message: String, time: Int) {
            makeSnackbar(view, message, time)?.show()
            snack?.let {
                setListener(
                    OnSwipeListener(
                        it.context,
                        OnSnackbarSwiped(snack)
                    )
                )
            }
        }

        fun showSnackbar(
            view: View,
            message: String,
            actionMessage: String,
            callback: (Snackbar?, View) -> Unit
        ) {
            makeSnackbar(view, message, actionMessage, callback)?.show()
            snack?.let {
                setListener(
                    OnSwipeListener(
                        it.context,
                        OnSnackbarSwiped(snack)
                    )
                )
            }
        }

        fun showSnackbar(
            view: View,
            message: String,
            actionMessage: String,
            callback: (Snackbar?, View) -> Unit,
            time: Int
        ) {
            // Same as the action variant above, but with an explicit duration instead of 0.
            makeSnackbar(view, message, actionMessage, callback, time)?.show()
            snack?.let {
                setListener(
                    OnSwipeListener(
                        it.context,
                        OnSnackbarSwiped(snack)
                    )
                )
            }
        }

        /**
         * A duration of 0 equals Snackbar.LENGTH_LONG.
         */
        private fun makeSnackbar(view: View, message: String): Snackbar? {
            return makeSnackbar(
                view,
                message, 0
            )
        }

        private fun makeSnackbar(view: View, message: String, time: Int): Snackbar? {
            // Dismisses the previously tracked snackbar first, so the new message replaces it.
            dismissCurSnack()
            snack = createSnack(
                view,
                message, time
            )
            return snack
        }

        private fun makeSnackbar(
            view: View,
            message: String,
            actionMessage: String,
            callback: (Snackbar?, View) -> Unit
        ): Snackbar? {
            dismissCurSnack()
            // The action handler passes the shared field as read at click time, together with the
            // clicked view.
            snack = createSnack(
                view,
                message, 0
            )?.setAction(actionMessage) { callback(snack, it) }
            return snack
        }

        private fun makeSnackbar(
            view: View,
            message: String,
            actionMessage: String,
            callback: (Snackbar?, View) -> Unit, time: Int
        ): Snackbar? {
            dismissCurSnack()
            snack = createSnack(
                view,
                message, time
            )?.setAction(actionMessage) { callback(snack, it) }
            return snack
        }

        private fun setListener(listener: OnSwipeListener) {
            // Replaces any touch listener already on the snackbar view; does nothing when no
            // snackbar is tracked.
            snack?.view?.setOnTouchListener(listener)
        }

        private fun dismissCurSnack() {
            // Only a shown or queued snackbar is dismissed; a null or finished one is left alone.
            if (isActiveSnack(snack)) {
                snack?.dismiss()
            }
        }

        @Suppress("SameParameterValue")
        private fun createSnack(view: View, message: String, length: Int): Snackbar {
            val snack = Snackbar.make(view, message, length)
            // Sets the action text to red before the caller adds any action.
            snack.setActionTextColor(Color.parseColor("#FF0000"))
            // Restyles the body text view found by Material's own id; the cast requires that view
            // to be a TextView.
            val text = snack.view.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
            text.setTextAppearance(R.style.body_medium)
            text.setTextColor(getResourceColor(R.color.white))

            snack.view.setBackgroundColor(getResourceColor(R.color.darkgray_80))
            // Stores the snackbar in the shared field here as well, so every path that creates one
            // keeps the field current.
            this@Companion.snack = snack
            return snack
        }

        @Suppress("SameParameterValue")
        private fun createAcknowledgeableSnack(view: View, message: String, length: Int): Snackbar {
            // The OK action dismisses through the shared listener rather than this local
            // reference.
            val snack = Snackbar.make(view, message, length)
                .setAction(getResourceString(R.string.dialog_ok), snackAcknowledgeListener)
            val action = snack.view.findViewById(com.google.android.material.R.id.snackbar_action) as TextView
            action.setTextAppearance(R.style.body_medium)
            action.setTextColor(getResourceColor(R.color.brandPrimaryColor1))

            val text = snack.view.findViewById(com.google.android.material.R.id.snackbar_text) as TextView
            text.setTextAppearance(R.style.body_medium)
            text.setTextColor(getResourceColor(R.color.white))

            snack.view.setBackgroundColor(getResourceColor(R.color.darkgray_80))
            // Overwrites the tracked snackbar without dismissing the previous one first.
            this@Companion.snack = snack
            return snack
        }

        private fun isActiveSnack(snack: Snackbar?): Boolean {
            // A null snackbar counts as not active.
            return snack?.isShownOrQueued ?: false
        }
    }
}
