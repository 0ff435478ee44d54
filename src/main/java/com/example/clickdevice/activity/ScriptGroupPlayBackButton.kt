/*
 * Shows a text button whose tap calls onBack and whose content is the shared back label.
 */
package com.example.clickdevice.activity

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun ScriptGroupPlayBackButton(onBack: () -> Unit) {
    TextButton(
        onClick = onBack,
        content = ScriptGroupPlayContents.backLabel
    )
}
