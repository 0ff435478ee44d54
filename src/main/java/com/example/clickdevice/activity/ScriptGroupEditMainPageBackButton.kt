/*
 * Composable back icon button whose click only sets showBackDialogState to true, through a
 * ScriptGroupEditMainPageShowBackDialog.
 */
package com.example.clickdevice.activity

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ScriptGroupEditMainPageBackButton(private val showBackDialogState: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // remember has no keys, so the callback keeps the state object from the first composition.
        val onClick = remember { ScriptGroupEditMainPageShowBackDialog(showBackDialogState) }
        IconButton(
            onClick = onClick,
            content = ScriptGroupEditContents.mainPageBackIcon
        )
    }
}
