/*
 * Records the row at the given index as the one being dragged and zeroes the accumulated vertical
 * distance, so each drag starts from zero.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset

internal class DragStartHandler(
    private val index: Int,
    private val draggedItemIndex: MutableIntState,
    private val dragAccumY: MutableFloatState,
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        draggedItemIndex.intValue = index
        dragAccumY.floatValue = 0f
    }
}
