/*
 * Input handler keeping only digits in the delay state, so typing "1a2" stores "12".
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

class RandomClickDialogDelayFilter(private val delay: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        delay.value = text.filter(Char::isDigit)
    }
}
