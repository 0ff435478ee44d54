/*
 * Handles a pick from the script editor's command-type menu. It always closes the menu, then
 * either opens the dialog matching the picked index or, for index 4, inserts a loop-end command
 * into the shared command list. An index outside 0 to 6 only closes the menu.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.example.clickdevice.bean.ScriptCmdBean

internal class ScriptEditMenuAction(
    private val index: Int,
    private val showCmdTypeMenu: MutableState<Boolean>,
    private val showClickDialog: MutableState<Boolean>,
    private val showDelayDialog: MutableState<Boolean>,
    private val showGestureDialog: MutableState<Boolean>,
    private val showForDialog: MutableState<Boolean>,
    private val cmdList: MutableState<List<ScriptCmdBean>>,
    private val currentInsertIndex: MutableIntState,
    private val showRandomClickDialog: MutableState<Boolean>,
    private val showJsonDialog: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // The menu is closed before the branch runs, so it is hidden even when the index matches
        // no branch.
        showCmdTypeMenu.value = false
        when (index) {
            0 -> showClickDialog.value = true
            1 -> showDelayDialog.value = true
            2 -> showGestureDialog.value = true
            3 -> showForDialog.value = true
            4 -> {
                val endCmd = ScriptCmdBean.BuildForEndCMD()
                val list = cmdList.value.toMutableList()
                // A negative insert index means append: with -1 and three commands, the end
                // command goes to position 3.
                val insertAt = if (currentInsertIndex.intValue >= 0) currentInsertIndex.intValue else list.size
                list.add(insertAt, endCmd)
                // A fresh list is assigned rather than the old one being mutated, so the
                // MutableState holds a new value that Compose can observe.
                cmdList.value = list
            }

            5 -> showRandomClickDialog.value = true
            6 -> showJsonDialog.value = true
        }
    }
}
