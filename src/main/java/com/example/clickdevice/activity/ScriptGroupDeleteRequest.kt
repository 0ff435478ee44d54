/*
 * Function object for a list item: when invoked it stores its script in selectedScript and sets
 * showDeleteDialog to true, both shared Compose state.
 */
package com.example.clickdevice.activity

import androidx.compose.runtime.MutableState
import com.example.clickdevice.db.ScriptGroupBean

internal class ScriptGroupDeleteRequest(
    private val script: ScriptGroupBean,
    private val selectedScript: MutableState<ScriptGroupBean?>,
    private val showDeleteDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedScript.value = script
        showDeleteDialog.value = true
    }
}
