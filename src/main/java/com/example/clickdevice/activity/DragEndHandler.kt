/*
 * Does the same reset as DragCancelHandler: the dragged index goes to -1 and the accumulated
 * vertical distance goes back to zero.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

internal class DragEndHandler(
    private val draggedItemIndex: MutableIntState,
    private val dragAccumY: MutableFloatState,
) : Function0<Unit> {
    override fun invoke() {
        draggedItemIndex.intValue = -1
        dragAccumY.floatValue = 0f
    }
}
