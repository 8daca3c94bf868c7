/*
 * Wraps a plain function as a lifecycle observer, forwarding each changed value to it.
 */
package com.dortavan.common.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash go by the wrapped function, so two wrappers around the same function match
     * each other.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else
            false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
