/*
 * Input handler keeping digits and minus signs for y1, so "-3b4" stores "-34"; a minus sign is
 * kept in any position.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

class RandomClickDialogY1Filter(
    private val y1: MutableState<String>,
    ) : (String) -> Unit {
    override fun invoke(text: String) {
        y1.value = text.filter { it.isDigit() || it == '-' }
    }
}
