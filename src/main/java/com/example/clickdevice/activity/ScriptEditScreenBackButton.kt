/*
 * Composable back button that runs the caller's onBack when tapped and draws a filled arrow icon.
 */
package com.example.clickdevice.activity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class ScriptEditScreenBackButton(
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        IconButton(onClick = onBack) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}
