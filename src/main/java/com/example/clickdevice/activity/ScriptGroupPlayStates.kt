/*
 * Setters that write a given value into a state owned by the caller; the object holds no state of
 * its own. Writing the value makes every composable that reads that state recompose.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptGroup

/**
 * The group player's state setters, in the screen's order.
 */
object ScriptGroupPlayStates {
    fun setIntervalTime(intervalTime: MutableState<String>, value: String) {
        intervalTime.value = value
    }

    fun setClickCount(clickCount: MutableState<String>, value: String) {
        clickCount.value = value
    }

    fun setSpeed(speed: MutableState<String>, value: String) {
        speed.value = value
    }

    fun setCheckAppChange(checkAppChange: MutableState<Boolean>, value: Boolean) {
        checkAppChange.value = value
    }

    /**
     * Writes the index without a range check; the play callback's getOrNull is what copes with an
     * index beyond the actions.
     */
    fun setSelectedIndex(selectedIndex: MutableIntState, value: Int) {
        selectedIndex.intValue = value
    }

    fun setLocalGroup(localGroup: MutableState<ScriptGroup?>, value: ScriptGroup?) {
        localGroup.value = value
    }

    /**
     * Sets only the text; the float coefficient is updated separately by the input callback.
     */
    fun setXCoeffText(xCoeffText: MutableState<String>, value: String) {
        xCoeffText.value = value
    }

    fun setYCoeffText(yCoeffText: MutableState<String>, value: String) {
        yCoeffText.value = value
    }
}
