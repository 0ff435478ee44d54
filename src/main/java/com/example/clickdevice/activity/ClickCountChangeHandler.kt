/*
 * Stores only the digits of new text in the click-count state, so "1a2" becomes "12".
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

private class ClickCountChangeHandler(private val clickCount: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        clickCount.value = it.filter { char -> char.isDigit() }
    }
}
