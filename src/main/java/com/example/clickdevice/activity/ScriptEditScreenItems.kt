/*
 * Emits one card per script command into a lazy list, and lets each card be dragged. The row whose
 * position equals draggedItemIndex follows the pointer by dragAccumY, is drawn above its
 * neighbours and gets a highlighted colour and elevation. dragGestureHandler does the gesture
 * work, using the drag states, the item height and cmdList. The same editing, insert-position and
 * dialog states are handed to every card's content.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.example.clickdevice.bean.ScriptCmdBean

import kotlin.math.roundToInt

/**
 * totalItemHeightPx is used only by the drag handler, and draggedItemIndex, dragAccumY and cmdList
 * are the state objects that handler and these rows share.
 */
internal class ScriptEditScreenItems(
    private val cmdList: MutableState<List<ScriptCmdBean>>,
    private val totalItemHeightPx: Float,
    private val draggedItemIndex: MutableIntState,
    private val dragAccumY: MutableFloatState,
    private val currentInsertIndex: MutableIntState,
    private val editingCmd: MutableState<ScriptCmdBean?>,
    private val showCmdTypeMenu: MutableState<Boolean>,
    private val showClickDialog: MutableState<Boolean>,
    private val showDelayDialog: MutableState<Boolean>,
    private val showGestureDialog: MutableState<Boolean>,
    private val showForDialog: MutableState<Boolean>,
    private val showRandomClickDialog: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // No key is given, so items are identified by position and index is the row's current
        // place in cmdList.value.
        lazyListScope.itemsIndexed(
            cmdList.value
        ) { index, cmd ->
            val isDragged = draggedItemIndex.intValue == index

            // 拖动中的列表项偏移（拖动项跟手，其余保持 0）
            val itemOffsetY = if (isDragged) dragAccumY.floatValue else 0f



            // The offset lambda rounds the accumulated drag to whole pixels, so 40.6 px moves the
            // card by 41. Because pointerInput is keyed on Unit, its gesture block is not
            // restarted when the card recomposes.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(0, itemOffsetY.roundToInt()) }
                    .zIndex(if (isDragged) 1f else 0f)
                    .pointerInput(Unit, dragGestureHandler(index,draggedItemIndex,dragAccumY,totalItemHeightPx, cmdList)),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (isDragged)
                        MaterialTheme.colorScheme.primaryContainer
                    else
                        MaterialTheme.colorScheme.surface
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = if (isDragged) 8.dp else 1.dp)
            ) {
                // Every card gets the same state objects, so a change one card makes is seen by
                // all rows.
                ScriptEditCardContent(
                    cmd = cmd,
                    index = index,
                    currentInsertIndex = currentInsertIndex,
                    editingCmd = editingCmd,
                    showCmdTypeMenu = showCmdTypeMenu,
                    showClickDialog = showClickDialog,
                    showDelayDialog = showDelayDialog,
                    showGestureDialog = showGestureDialog,
                    showForDialog = showForDialog,
                    showRandomClickDialog = showRandomClickDialog,
                    cmdList = cmdList
                )
            }
        }
    }
}
