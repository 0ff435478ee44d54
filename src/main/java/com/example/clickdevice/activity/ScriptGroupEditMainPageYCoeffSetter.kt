/*
 * Text-change callback for the Y coefficient field that accepts only digits with at most one dot.
 * It mirrors accepted text into yCoeffTextState and sends a copy of the captured scriptGroup with
 * the parsed coefficient to onScriptGroupChange.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.bean.ScriptGroup

internal class ScriptGroupEditMainPageYCoeffSetter(private val onScriptGroupChange: Function1<ScriptGroup, Unit>, private val scriptGroup: ScriptGroup, private val yCoeffTextState: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Example: "2." and "0.75" pass, while "1,5" or "+2" fail; on a failure the field keeps
        // its old text and no group is sent.
        if (value.length == 0 || Regex("^\\d*\\.?\\d*$").matches(value)) {
            yCoeffTextState.value = value
            val parsed = value.toFloatOrNull()
            // "2." parses to 2.0 and is sent; other fields come from the scriptGroup captured at
            // construction.
            if (parsed != null) {
                onScriptGroupChange(
                    scriptGroup.copy(
                        yCoeff = parsed
                    )
                )
            } else if (value.length == 0) {
                // A lone "." passes the regex but does not parse, so nothing is sent. Cleared text
                // sends yCoeff 1.0 while the field itself stays empty.
                onScriptGroupChange(
                    scriptGroup.copy(
                        yCoeff = 1.0f
                    )
                )
            }
        }
    }
}
