/*
 * Confirm callback that reads the selected command type and the shared text fields, parses the
 * fields that type needs into integers, builds a ScriptCmdBean through the matching factory and
 * hands it to onSelect. Text that is empty or not a whole number becomes 0, or 1 for the loop
 * count.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptCmdBean

/**
 * The clickX and clickY fields give the first point for click, gesture and random-click commands,
 * and gestureX1 and gestureY1 give the second point; delayValue is shared by delay, click, gesture
 * and random-click.
 */
internal class CmdTypeConfirm(
    private val onSelect: (ScriptCmdBean) -> Unit,
    private val selectedType: MutableIntState,
    private val delayValue: MutableState<String>,
    private val clickX: MutableState<String>,
    private val clickY: MutableState<String>,
    private val clickDuration: MutableState<String>,
    private val gestureX1: MutableState<String>,
    private val gestureY1: MutableState<String>,
    private val forFrequency: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // A type code that matches no branch falls to else and yields a none command, the same
        // result as TYPE_NONE.
        val cmdBean = when (readSelectedType(selectedType)) {
            ScriptCmdBean.TYPE_NONE -> ScriptCmdBean.BuildNoneCMD()
            ScriptCmdBean.TYPE_DELAY -> {
                // Text such as "12a", or a number beyond Int range, makes toIntOrNull return null,
                // so the value becomes 0.
                val delayMs = readDelayValue(delayValue).toIntOrNull() ?: 0
                ScriptCmdBean.BuildDelayedCMD(delayMs)
            }
            ScriptCmdBean.TYPE_CLICK -> {
                val x = readClickX(clickX).toIntOrNull() ?: 0
                val y = readClickY(clickY).toIntOrNull() ?: 0
                val duration = readClickDuration(clickDuration).toIntOrNull() ?: 0
                val delayMs = readDelayValue(delayValue).toIntOrNull() ?: 0
                ScriptCmdBean.BuildClickCMD(x, y, duration, delayMs)
            }
            ScriptCmdBean.TYPE_GESTURE -> {
                val x1 = readClickX(clickX).toIntOrNull() ?: 0
                val y1 = readClickY(clickY).toIntOrNull() ?: 0
                val x2 = readGestureX1(gestureX1).toIntOrNull() ?: 0
                val y2 = readGestureY1(gestureY1).toIntOrNull() ?: 0
                val duration = readClickDuration(clickDuration).toIntOrNull() ?: 0
                val delayMs = readDelayValue(delayValue).toIntOrNull() ?: 0
                ScriptCmdBean.BuildGestureCMD(x1, y1, x2, y2, duration, delayMs)
            }
            ScriptCmdBean.TYPE_FOR -> {
                // Defaults to 1 rather than 0, so "" or "abc" gives BuildForCMD(1), while a typed
                // "0" still parses to 0.
                val frequency = readForFrequency(forFrequency).toIntOrNull() ?: 1
                ScriptCmdBean.BuildForCMD(frequency)
            }
            ScriptCmdBean.TYPE_FOR_END -> {
                ScriptCmdBean.BuildForEndCMD()
            }
            ScriptCmdBean.TYPE_RANDOM_CLICK -> {
                val x1 = readClickX(clickX).toIntOrNull() ?: 0
                val y1 = readClickY(clickY).toIntOrNull() ?: 0
                val x2 = readGestureX1(gestureX1).toIntOrNull() ?: 0
                val y2 = readGestureY1(gestureY1).toIntOrNull() ?: 0
                val duration = readClickDuration(clickDuration).toIntOrNull() ?: 0
                val delayMs = readDelayValue(delayValue).toIntOrNull() ?: 0
                ScriptCmdBean.BuildRandomClickCMD(x1, y1, x2, y2, duration, delayMs)
            }
            else -> {
                ScriptCmdBean.BuildNoneCMD()
            }
        }

        // Exactly one bean goes to onSelect per call; this method only reads the fields and writes
        // none of them.
        onSelect(cmdBean)
    }

}
