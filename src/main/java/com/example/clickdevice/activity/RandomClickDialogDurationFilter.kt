/*
 * Input handler keeping only digits in the duration state, so typing "5s0" stores "50".
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

class RandomClickDialogDurationFilter(private val duration: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        duration.value = text.filter(Char::isDigit)
    }
}
