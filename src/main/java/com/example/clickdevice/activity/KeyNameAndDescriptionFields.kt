/*
 * Shows two single-line outlined fields, the key name and then the description, with a 12dp gap
 * between them. Each edit is written straight into the caller-owned MutableState that the field
 * displays, so the shown text always equals that state. Nothing is filtered or trimmed, so empty
 * strings and surrounding spaces reach the caller unchanged.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 按键名 + 描述
class KeyNameAndDescriptionFields(
    private val keyName: MutableState<String>,
    private val keyDescription: MutableState<String>
) {
    /**
     * As a ColumnScope extension, the two fields stack inside the caller's Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        OutlinedTextField(
            value = keyName.value,
            onValueChange = { keyName.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("按键名") },
            placeholder = { Text("例如 Calculator") },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = keyDescription.value,
            onValueChange = { keyDescription.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("描述") },
            placeholder = { Text("例如 计算器") },
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
    }
}
