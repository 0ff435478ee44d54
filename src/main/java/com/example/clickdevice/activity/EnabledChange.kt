/*
 * Handles toggles by sending a copy of the captured run config with only its enabled flag
 * replaced.
 */
package com.example.clickdevice.activity

/**
 * The config is captured at construction, so each call copies that snapshot.
 */
internal class EnabledChange(
    private val onConfigChange: Function1<ScriptRunConfig, Unit>,
    private val scriptConfig: ScriptRunConfig
) : Function1<Boolean, Unit> {
    override operator fun invoke(it: Boolean) {
        onConfigChange(scriptConfig.copy(enabled = it))
    }
}
