package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

/**
 * Closes the delete dialog and leaves the script untouched.
 * Dismiss action that only hides the dialog, with no database change.
 */
internal class HideDeleteDialogAction(
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
    }
}
