/*
 * Lets a plain lambda serve as a LiveData observer and be matched for removal by that lambda.
 */
package com.example.clickdevice.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData Observer; equality follows the wrapped function.
 */
internal class FunctionObserver<X>(private val function: (X) -> Unit) : Observer<X>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: X) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Wrappers around the same lambda compare equal; anything that is not both an Observer and
        // a FunctionAdapter never does.
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
