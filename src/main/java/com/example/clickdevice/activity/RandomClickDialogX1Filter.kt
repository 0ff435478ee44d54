/*
 * Input handler keeping digits and minus signs for x1, so "-1a2" stores "-12"; a minus sign is
 * kept in any position.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

class RandomClickDialogX1Filter(
    private val x1: MutableState<String>,
    ) : (String) -> Unit {
    override fun invoke(text: String) {
        x1.value = text.filter { it.isDigit() || it == '-' }
    }
}
