/*
 * Handles edits to the x-coefficient text field. It accepts digits with at most one decimal point,
 * mirrors them into the text state and sends a parsed or default coefficient.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class XCoeffTextChange(
    private val onConfigChange: Function1<ScriptRunConfig, Unit>,
    private val scriptConfig: ScriptRunConfig,
    private val xCoeffText: MutableState<String>
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        if (it.isEmpty() || it.matches("^\\d*\\.?\\d*$".toRegex())) {
            xCoeffText.value = it
            // "0.5" sends 0.5 and "0" sends 0, which XCoeffChange would reject. "." parses to null
            // and is not empty, so neither branch runs.
            val xCoeff: Float? = it.toFloatOrNull()
            if (xCoeff != null) {
                onConfigChange(scriptConfig.copy(xCoeff = xCoeff))
            } else if (it.isEmpty()) {
                // An empty field falls back to a coefficient of 1
                onConfigChange(scriptConfig.copy(xCoeff = 1f))
            }
        }
    }
}
