/*
 * Back icon button that calls onBack on tap, showing ScriptGroupListContents.backIcon.
 */
package com.example.clickdevice.activity

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun ScriptGroupBackButton(
    onBack: () -> Unit
) {
    IconButton(
        onClick = onBack,
        content = ScriptGroupListContents.backIcon
    )
}
