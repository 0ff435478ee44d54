/*
 * Click handler that writes its fixed color into selectedColor, so repeating it changes nothing.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

class SelectColorAction(
    private val color: Int,
    private val selectedColor: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        selectedColor.value = color
    }
}
