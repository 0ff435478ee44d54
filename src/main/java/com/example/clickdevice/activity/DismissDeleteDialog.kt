/*
 * Hides the delete dialog without deleting anything, by clearing the shared visibility flag.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState

class DismissDeleteDialog(private val showDeleteDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showDeleteDialog.value = false
    }
}
