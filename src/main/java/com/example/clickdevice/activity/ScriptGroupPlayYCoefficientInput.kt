/*
 * Builds a text callback that updates the Y coefficient text and, when the text parses, reports
 * the new coefficient.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal fun ScriptGroupPlayYCoefficientInput(
    yCoeffText: MutableState<String>,
    onYCoefficientChange: (Float) -> Unit
) = { value: String ->
    if (value.isEmpty() || value.matches("^\\d*\\.?\\d*$".toRegex())) {
        ScriptGroupPlayStates.setYCoeffText(
            yCoeffText,
            value
        )

        // "0.5" reports 0.5 and empty text reports 1.0, while a lone "." is stored but reports
        // nothing.
        val floatOrNull = value.toFloatOrNull()
        if (floatOrNull != null) {
            onYCoefficientChange(floatOrNull)
        } else if (value.length == 0) {
            onYCoefficientChange(1.0f)
        }
    }
}
