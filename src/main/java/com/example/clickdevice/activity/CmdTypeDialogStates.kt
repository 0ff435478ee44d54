/*
 * Thin accessors through which the command-type dialog reads and writes its Compose state holders.
 * Each write assigns the holder's value, and composables that read it then recompose. Text fields
 * are kept as raw strings and the selected type as an int, so nothing here parses or validates
 * them.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// 指令类型对话框的状态读写

internal fun readSelectedType(state: MutableIntState): Int = state.intValue

internal fun writeSelectedType(state: MutableIntState, value: Int) {
    state.intValue = value
}

internal fun readDelayValue(state: MutableState<String>): String = state.value

internal fun writeDelayValue(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun readClickX(state: MutableState<String>): String = state.value

internal fun writeClickX(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun readClickY(state: MutableState<String>): String = state.value

internal fun writeClickY(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun readClickDuration(state: MutableState<String>): String = state.value

internal fun writeClickDuration(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun readGestureX1(state: MutableState<String>): String = state.value

internal fun writeGestureX1(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun readGestureY1(state: MutableState<String>): String = state.value

internal fun writeGestureY1(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun readForFrequency(state: MutableState<String>): String = state.value

internal fun writeForFrequency(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * This file has no reader for the pick target; the int is stored exactly as given, with no range
 * check.
 */
internal fun writePickTarget(state: MutableIntState, value: Int) {
    state.intValue = value
}
