/*
 * Handles edits to the count field. It accepts only digit strings, mirrors them into the text
 * state and sends an updated run config.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class CountChange(
    private val onConfigChange: Function1<ScriptRunConfig, Unit>,
    private val scriptConfig: ScriptRunConfig,
    private val countText: MutableState<String>
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        // An empty string sends count 0, "12" sends 12, and "1a" is ignored, leaving both the text
        // and the config unchanged.
        if (it.isEmpty() || it.matches("^\\d*\$".toRegex())) {
            countText.value = it
            // A digit string too long for an Int fails toIntOrNull, so it also sends 0.
            onConfigChange(scriptConfig.copy(count = it.toIntOrNull() ?: 0))
        }
    }
}
