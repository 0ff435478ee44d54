/*
 * Keeps only the digits of incoming text in the interval state, so "5 s0" becomes "50".
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

private class IntervalTimeChangeHandler(
    private val intervalTime: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        intervalTime.value = it.filter { char -> char.isDigit() }
    }
}
