/*
 * Lays out the interval, click-count, speed and app-switch controls inside a caller's column, and
 * binds each one directly to a MutableState the caller owns. Every keystroke is written verbatim
 * into its string state, with no parsing or filtering, so any conversion to numbers happens
 * wherever those states are read. The caller builds the class with its four states and then
 * invokes it from a ColumnScope, so the controls stack in that column.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * 编辑区的输入部分：间隔时间 / 点击次数 / 速度 / 应用切换
 */
class KeyBindingEditInputsContent(
    private val intervalTime: MutableState<String>,
    private val clickCount: MutableState<String>,
    private val speed: MutableState<String>,
    private val checkAppChange: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(sectionCard: ColumnScope) {
        // Taking the caller's ColumnScope as the receiver places these children in the caller's
        // column, one below another.
        with(sectionCard) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Both fields use weight 1f, so they split the row's width equally once the 8 dp
                // gap is taken out.
                OutlinedTextField(
                    value = intervalTime.value,
                    onValueChange = { intervalTime.value = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("间隔时间") },
                    placeholder = { Text("0") },
                    suffix = { Text("ms") },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
                // The "0" placeholder is only a hint shown while the text is empty; the state
                // itself stays an empty string until the user types.
                OutlinedTextField(
                    value = clickCount.value,
                    onValueChange = { clickCount.value = it },
                    modifier = Modifier.weight(1f),
                    label = { Text("点击次数") },
                    placeholder = { Text("0") },
                    suffix = { Text("次") },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Unlike the two fields above, this one fills the whole width on its own line, and its
            // placeholder "1.0" is never stored unless typed.
            OutlinedTextField(
                value = speed.value,
                onValueChange = { speed.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("速度") },
                placeholder = { Text("1.0") },
                suffix = { Text("x") },
                supportingText = { Text("播放速度倍率") },
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Clip comes before clickable so the press ripple keeps the rounded corners, and
            // padding comes after it so the padded area also responds to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { checkAppChange.value = !checkAppChange.value }
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Tapping the row or the box flips the same state, so the checkmark and the row
                // toggle always agree.
                Checkbox(
                    checked = checkAppChange.value,
                    onCheckedChange = { checkAppChange.value = it }
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    "检测到应用切换时停止脚本",
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
