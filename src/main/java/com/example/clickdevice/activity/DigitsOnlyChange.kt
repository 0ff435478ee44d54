/*
 * Change handler that stores the input with every non-digit removed, so "a1b2" becomes "12".
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

class DigitsOnlyChange(
    private val textSize: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        textSize.value = it.filter { char -> char.isDigit() }
    }
}
