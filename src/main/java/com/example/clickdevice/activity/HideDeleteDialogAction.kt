package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

/**
 * Closes the delete dialog and leaves the script untouched.
 */
private class HideDeleteDialogAction(
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
    }
}
