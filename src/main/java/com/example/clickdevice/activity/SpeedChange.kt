/*
 * Handles edits to the speed field. It accepts digits with at most one decimal point, mirrors them
 * into the text state and sends speeds that parse.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

internal class SpeedChange(
    private val onConfigChange: Function1<ScriptRunConfig, Unit>,
    private val scriptConfig: ScriptRunConfig,
    private val speedText: MutableState<String>
) : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        // "2.5" sends 2.5, while "" and "." are kept as text but parse to null, so the config
        // keeps its previous speed.
        if (it.isEmpty() || it.matches("^\\d*\\.?\\d*$".toRegex())) {
            speedText.value = it
            val speed: Double? = it.toDoubleOrNull()
            if (speed != null) {
                onConfigChange(scriptConfig.copy(speed = speed))
            }
        }
    }
}
