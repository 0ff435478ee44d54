/*
 * Title text chosen by isSelectMode: a selection prompt when true, else a list heading.
 */
package com.example.clickdevice.activity

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ScriptGroupSelectTitle(
    isSelectMode: Boolean
) {
    Text(if (isSelectMode) "选择自定义脚本" else "自定义脚本列表")
}
