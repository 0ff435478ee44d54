/*
 * Binds a fixed index to the edit callback for argument-free invocation.
 */
package com.example.clickdevice.activity

internal class EditScriptButtonAction(
    private val onEditScript: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onEditScript(index)
    }
}
