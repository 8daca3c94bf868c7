/*
 * Dismisses the wrapped Snackbar on a bottom swipe; with a null Snackbar the swipe does nothing.
 */
package com.dortavan.common.util

import com.google.android.material.snackbar.Snackbar
import com.dortavan.common.widget.OnViewSwiped

class OnSnackbarSwiped(val snack: Snackbar?) : OnViewSwiped{
    override fun onSwipeBottom() {
        snack?.dismiss()
    }
}
