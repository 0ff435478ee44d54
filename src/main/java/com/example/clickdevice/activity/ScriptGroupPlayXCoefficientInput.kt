/*
 * Builds a text callback that updates the X coefficient text and, when the text parses, reports
 * the new coefficient.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal fun ScriptGroupPlayXCoefficientInput(
    xCoeffText: MutableState<String>,
    onXCoefficientChange: (Float) -> Unit
) = { value: String ->
    if (value.isEmpty() || value.matches("^\\d*\\.?\\d*$".toRegex())) {
        ScriptGroupPlayStates.setXCoeffText(
            xCoeffText,
            value
        )

        // "1.5" reports 1.5 and empty text reports 1.0, while a lone "." is stored but reports
        // nothing.
        val floatOrNull = value.toFloatOrNull()
        if (floatOrNull != null) {
            onXCoefficientChange(floatOrNull)
        } else if (value.length == 0) {
            onXCoefficientChange(1.0f)
        }
    }
}
