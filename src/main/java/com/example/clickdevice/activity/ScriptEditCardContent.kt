package com.example.clickdevice.activity

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.unit.dp
import com.example.clickdevice.bean.ScriptCmdBean
import java.util.Collections

/**
 * One command card: its text, then insert before it, edit it (its dialog refilled) and delete it.
 */
@Composable
internal fun ScriptEditCardContent(
    cmd: ScriptCmdBean,
    index: Int,
    currentInsertIndex: MutableIntState,
    editingCmd: MutableState<ScriptCmdBean?>,
    showCmdTypeMenu: MutableState<Boolean>,
    showClickDialog: MutableState<Boolean>,
    showDelayDialog: MutableState<Boolean>,
    showGestureDialog: MutableState<Boolean>,
    showForDialog: MutableState<Boolean>,
    showRandomClickDialog: MutableState<Boolean>,
    cmdList: MutableState<List<ScriptCmdBean>>,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text("${index + 1}. ${cmd.describe()}", modifier = Modifier.weight(1f))
        TextButton(onClick = {
            editingCmd.value = null
            currentInsertIndex.intValue = index
            showCmdTypeMenu.value = true
        }) { Text("插入") }
        val editDialog = when (cmd.type) {
            ScriptCmdBean.TYPE_CLICK -> showClickDialog
            ScriptCmdBean.TYPE_DELAY -> showDelayDialog
            ScriptCmdBean.TYPE_GESTURE -> showGestureDialog
            ScriptCmdBean.TYPE_FOR -> showForDialog
            ScriptCmdBean.TYPE_RANDOM_CLICK -> showRandomClickDialog
            else -> null
        }
        if (editDialog != null) {
            TextButton(onClick = {
                editingCmd.value = cmd
                currentInsertIndex.intValue = index
                editDialog.value = true
            }) { Text("修改") }
        }
        TextButton(onClick = {
            cmdList.value = cmdList.value.toMutableList().apply { removeAt(index) }
        }) { Text("删除") }
    }
}

/**
 * Drag handling of one card: after a long press, a drag past an item's height trades places with
 * the neighbour; a plain swipe is left to the list, which scrolls.
 */
internal fun dragGestureHandler(
    index: Int,
    draggedItemIndex: MutableIntState,
    dragAccumY: MutableFloatState,
    totalItemHeightPx: Float,
    cmdList: MutableState<List<ScriptCmdBean>>,
) = PointerInputEventHandler {
    detectDragGesturesAfterLongPress(
        onDragStart = DragStartHandler(index, draggedItemIndex, dragAccumY),
        onDragEnd = DragEndHandler(draggedItemIndex, dragAccumY),
        onDragCancel = DragCancelHandler(draggedItemIndex, dragAccumY),
    ) { change, dragAmount ->
        change.consume()
        dragAccumY.floatValue += dragAmount.y
        val current = draggedItemIndex.intValue
        val target = when {
            dragAccumY.floatValue > totalItemHeightPx && current < cmdList.value.size - 1 -> current + 1
            dragAccumY.floatValue < -totalItemHeightPx && current > 0 -> current - 1
            else -> return@detectDragGesturesAfterLongPress
        }
        cmdList.value = cmdList.value.toMutableList().also { Collections.swap(it, current, target) }
        dragAccumY.floatValue -= (target - current) * totalItemHeightPx
        draggedItemIndex.intValue = target
    }
}
