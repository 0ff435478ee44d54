package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptGroup

/**
 * The group player's state setters, in the screen's order.
 */
object ScriptGroupPlayActivityComposeKt {
    fun `ScriptGroupPlayScreen$lambda$2`(intervalTime: MutableState<String>, value: String) {
        intervalTime.value = value
    }

    fun `ScriptGroupPlayScreen$lambda$5`(clickCount: MutableState<String>, value: String) {
        clickCount.value = value
    }

    fun `ScriptGroupPlayScreen$lambda$8`(speed: MutableState<String>, value: String) {
        speed.value = value
    }

    fun `ScriptGroupPlayScreen$lambda$11`(checkAppChange: MutableState<Boolean>, value: Boolean) {
        checkAppChange.value = value
    }

    fun `ScriptGroupPlayScreen$lambda$14`(selectedIndex: MutableIntState, value: Int) {
        selectedIndex.intValue = value
    }

    fun `ScriptGroupPlayScreen$lambda$17`(localGroup: MutableState<ScriptGroup?>, value: ScriptGroup?) {
        localGroup.value = value
    }

    fun `ScriptGroupPlayScreen$lambda$20`(xCoeffText: MutableState<String>, value: String) {
        xCoeffText.value = value
    }

    fun `ScriptGroupPlayScreen$lambda$23`(yCoeffText: MutableState<String>, value: String) {
        yCoeffText.value = value
    }
}
