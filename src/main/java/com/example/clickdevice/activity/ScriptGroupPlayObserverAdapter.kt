/*
 * Wraps a Kotlin function as a LiveData Observer that forwards each value, possibly null, to that
 * function.
 */
package com.example.clickdevice.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将 Kotlin 函数适配为 LiveData 的 Observer
 */
internal class ScriptGroupPlayObserverAdapter<T : Any>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T?) = function(value)

    override fun equals(other: Any?): Boolean {
        // Equal only to another Observer that is also a FunctionAdapter with an equal delegate, so
        // two adapters around one function match; hashCode uses the same delegate to stay
        // consistent.
        return if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
