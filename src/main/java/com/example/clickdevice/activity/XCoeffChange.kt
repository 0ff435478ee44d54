/*
 * Replaces the x coefficient in the captured config, ignoring null and any value of zero or below.
 */
package com.example.clickdevice.activity

internal class XCoeffChange(private val onConfigChange: Function1<ScriptRunConfig, Unit>, private val scriptConfig: ScriptRunConfig) : Function1<Float?, Unit> {
    override operator fun invoke(value: Float?) {
        if (value != null && value > 0) {
            onConfigChange(scriptConfig.copy(xCoeff = value))
        }
    }
}
