/*
 * Click callback that writes its fixed type code into the shared selection through
 * writeSelectedType.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState

internal class CmdTypeSelectItem2(
    private val type: Int,
    private val selectedType: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        writeSelectedType(selectedType, type)
    }
}
