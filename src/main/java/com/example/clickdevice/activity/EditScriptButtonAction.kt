package com.example.clickdevice.activity

/**
 * index is fixed at construction and is forwarded unchanged on every click.
 */
private class EditScriptButtonAction(
    private val onEditScript: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onEditScript(index)
    }
}
