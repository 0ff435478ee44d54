package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

/**
 * Dismiss action that only hides the dialog, with no database change.
 */
internal class HideDeleteDialogAction(
    private val showDeleteDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
    }
}
