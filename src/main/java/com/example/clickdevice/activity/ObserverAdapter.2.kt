package com.example.clickdevice.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two adapters wrapping the same function count as the same observer; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
