/*
 * Abstract base for screen fragments that logs lifecycle and CoverableFragment callbacks under the
 * subclass's short class name. It requires its host to be a BaseActivity. mActivity is set in
 * onAttach and then serves as the route for error handling and for the loading indicator, which is
 * shown by pushing a waiting fragment on the host's navigationManager. Unlike the dialog base,
 * this class clears its PropertyChangeSupport listeners in onPopped, not in onDestroy. Any helper
 * that uses mActivity must run after onAttach.
 */
package com.dortavan.common.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import com.lornelio.ruelala.core.util.LogSafe
import java.beans.PropertyChangeSupport

abstract class BaseFragment : Fragment(), CoverableFragment {

    /**
     * Reference to the parent Activity, set in onAttach
     */
    lateinit var mActivity: BaseActivity

    /**
     * {@link PropertyChangeSupport} instance whose listeners are removed in onPopped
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
            mActivity = context as BaseActivity
        } catch (castException: Throwable) {
            throw ClassCastException("$context must be an instance of ${BaseActivity::class.simpleName}")
        }
    }

    override fun onDestroy() {
        LogSafe.d(shortClassName, "onDestroy")
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        LogSafe.d(shortClassName, "onOptionsItemSelected: $item")
        // False reports the item as unhandled, so other handlers may still process it.
        return false
    }

    ///////////////////////////////////////////////////////////////////////////
    // BEGIN CoverableFragment INTERFACE
    ///////////////////////////////////////////////////////////////////////////
    override fun onCovered() {
        // Only logs, as does onRevealed below. Subclasses override these to react when covered or
        // revealed.
        LogSafe.d(shortClassName, "onCovered")
    }

    override fun onRevealed() {
        LogSafe.d(shortClassName, "onRevealed")
    }

    override fun onPopped() {
        // Listener cleanup happens here, when the fragment is popped, rather than in onDestroy.
        // Unlike the dialog base, there is no try/catch around it.
        LogSafe.d(shortClassName, "onPopped")
        // Remove any outstanding PropertyChangeListener's we added
        for (listener in mPropertyChangeSupport.propertyChangeListeners) {
            mPropertyChangeSupport.removePropertyChangeListener(listener)
        }
    }
    ///////////////////////////////////////////////////////////////////////////
    // END CoverableFragment INTERFACE
    ///////////////////////////////////////////////////////////////////////////

    open fun handleRequestError(errorMessage: String?) {
        // Errors are forwarded unchanged, null included, to the host activity.
        mActivity.handleRequestError(errorMessage)
    }

    /**
     * Example: "a.b.Outer$Inner" becomes "Inner". A name whose only "$" is at index 0 keeps it.
     */
    private val shortClassName: String
        get() {
            var shortClassName = javaClass.name
            shortClassName =
                shortClassName.substring(javaClass.name.lastIndexOf(".") + 1)
            if (shortClassName.lastIndexOf("$") > 0) {
                shortClassName =
                    shortClassName.substring(shortClassName.lastIndexOf("$") + 1)
            }
            return shortClassName
        }

    protected fun makeViewTouchOpaque(v: View?) {
        // A null view is ignored. Otherwise every touch is consumed, so nothing behind the view
        // receives it.
        v?.setOnTouchListener { _, _ -> true }
    }

    open fun showLoading() {
        // Each push is expected to be matched by hideLoading, which pops the waiting fragment
        // again.
        mActivity.navigationManager.pushWaitingFragment()
    }

    open fun hideLoading() {
        mActivity.navigationManager.popWaitingFragment()
    }
}
