/*
 * Works the same way as the x callback, but for the y text and the y coefficient.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

fun yCoeffTextChanged(
    yCoeffText: MutableState<String>,
    yCoefficient: MutableFloatState
): (String) -> Unit {
    return { newValue ->
        // 只允许数字和小数点
        if (newValue.isEmpty() || newValue.matches(Regex("^\\d*\\.?\\d*$"))) {
            yCoeffText.value = newValue
            // 尝试解析为Float
            val value = newValue.toFloatOrNull()
            // Only text that parses updates yCoefficient, so "2." sets 2.0, while "." keeps the
            // old value.
            if (value != null) {
                yCoefficient.floatValue = value
            } else if (newValue.isEmpty()) {
                // 如果输入为空，设置为默认值1.0
                yCoefficient.floatValue = 1f
            }
        }
    }
}
