/*
 * Returns a vertical-only pixel offset from the stored Y value, truncating toward zero, so 12.9
 * becomes 12 and -3.7 becomes -3.
 */
package com.example.clickdevice.activity

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class OffsetYProvider(private val offsetY: Float) : Function1<Density, IntOffset> {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(0, offsetY.toInt())
    }
}
