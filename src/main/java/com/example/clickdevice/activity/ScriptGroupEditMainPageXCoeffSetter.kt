/*
 * Text-change callback for the X coefficient field that accepts only digits with at most one dot.
 * It mirrors accepted text into xCoeffTextState and sends a copy of the captured scriptGroup with
 * the parsed coefficient to onScriptGroupChange.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptGroup

internal class ScriptGroupEditMainPageXCoeffSetter(private val onScriptGroupChange: Function1<ScriptGroup, Unit>, private val scriptGroup: ScriptGroup, private val xCoeffTextState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Example: "1.5" and ".5" pass, while "1.5.2" or "-1" fail; on a failure the field keeps
        // its old text and nothing is sent.
        if (value.length == 0 || Regex("^\\d*\\.?\\d*$").matches(value)) {
            xCoeffTextState.value = value
            val parsed = value.toFloatOrNull()
            if (parsed != null) {
                // Fields other than xCoeff come from the scriptGroup captured at construction, not
                // from any newer group.
                onScriptGroupChange(scriptGroup.copy(xCoeff = parsed))
            } else if (value.length == 0) {
                // "." passes the regex but does not parse, so neither branch runs and xCoeff keeps
                // its old value; empty text resets it to 1.0.
                onScriptGroupChange(scriptGroup.copy(xCoeff = 1.0f))
            }
        }
    }
}
