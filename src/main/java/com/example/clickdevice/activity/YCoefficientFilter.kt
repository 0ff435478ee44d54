/*
 * Filters Y coefficient edits, storing only digit strings with at most one dot.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import kotlin.text.Regex

/**
 * Y 系数输入：只接受空串或数字（最多一个小数点）
 */
class YCoefficientFilter(private val yCoefficient: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        // A rejected value such as "3a" is dropped, so the field keeps showing the last accepted
        // text.
        if (value.isEmpty() || value.matches(Regex("^\\d*\\.?\\d*$"))) {
            yCoefficient.value = value
        }
    }
}
