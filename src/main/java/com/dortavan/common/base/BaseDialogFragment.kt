/*
 * Abstract base for dialogs that logs each lifecycle callback under the subclass's short class
 * name and requires its host to be a BaseActivity. onAttach stores the host in mActivity, so
 * subclasses can reach the host from attachment onward. Reading mActivity before onAttach throws,
 * because it is lateinit. onDestroy clears the listeners held by the private PropertyChangeSupport
 * before handing off to the superclass. Menu selections are logged but reported as unhandled.
 */
package com.dortavan.common.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.DialogFragment
import com.lornelio.ruelala.core.util.LogSafe
import java.beans.PropertyChangeSupport

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Reference to the parent Activity, set in onAttach
     */
    lateinit var mActivity: BaseActivity

    /**
     * {@link PropertyChangeSupport} instance whose listeners are removed in onDestroy
     */
    private val mPropertyChangeSupport = PropertyChangeSupport(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogSafe.d(shortClassName, "onCreate")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogSafe.d(shortClassName, "onViewCreated")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogSafe.d(shortClassName, "onActivityResult: requestCode=$requestCode, resultCode=$resultCode")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogSafe.d(shortClassName, "onActivityCreated")
    }

    override fun onStart() {
        LogSafe.d(shortClassName, "onStart")
        super.onStart()
    }

    override fun onPause() {
        LogSafe.d(shortClassName, "onPause")
        super.onPause()
    }

    override fun onResume() {
        LogSafe.d(shortClassName, "onResume")
        super.onResume()
    }

    override fun onStop() {
        LogSafe.d(shortClassName, "onStop")
        super.onStop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogSafe.d(shortClassName, "onAttach")
        try {
            // A host that is not a BaseActivity fails the cast, and the rethrown exception names
            // the offending context.
            mActivity = context as BaseActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must be an instance of ${BaseActivity::class.simpleName}")
        }
    }

    override fun onDestroy() {
        LogSafe.d(shortClassName, "onDestroy")

        // Failures here are only logged, so super.onDestroy always runs afterwards.
        try {
            // Remove any outstanding PropertyChangeListener's we added
            val mPropertyChangeListeners = mPropertyChangeSupport.getPropertyChangeListeners()
            // The loop walks a list copy of the returned array, so removing listeners does not
            // change what it iterates.
            for (listener in mPropertyChangeListeners.toList()) {
                mPropertyChangeSupport.removePropertyChangeListener(listener)
            }
        } catch (e: Exception) {
            LogSafe.e(shortClassName, "Exception destroying property change support")
        }

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        LogSafe.d(shortClassName, "onOptionsItemSelected: $item")
        // Returning false leaves the item unhandled, so other handlers may still process it.
        return false
    }

    /**
     * Example: "a.b.Outer$Inner" becomes "Outer$Inner" after the package is dropped, then "Inner".
     * A "$" at index 0 is kept, because the check requires a position greater than 0.
     */
    private val shortClassName: String
        private get() {
            var shortClassName = javaClass.name
            shortClassName = shortClassName.substring(javaClass.name.lastIndexOf(".") + 1)
            if (shortClassName.lastIndexOf("$") > 0) {
                shortClassName = shortClassName.substring(shortClassName.lastIndexOf("$") + 1)
            }
            return shortClassName
        }

    protected fun makeViewTouchOpaque(v: View) {
        // The listener returns true, so it consumes every touch on v and nothing behind the view
        // receives it.
        v.setOnTouchListener{view, event -> true}
    }

}
