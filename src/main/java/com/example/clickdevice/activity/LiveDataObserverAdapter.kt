package com.example.clickdevice.activity

import androidx.lifecycle.Observer

private class LiveDataObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // A new adapter around the same function therefore matches one already registered.
        return other is LiveDataObserverAdapter<*> && function == other.function
    }

    /**
     * Hashes the same function so hashCode stays consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
