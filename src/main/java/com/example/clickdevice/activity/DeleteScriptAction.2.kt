package com.example.clickdevice.activity

/**
 * Passes the index captured at construction to onDeleteScript, with no bounds check here.
 */
private class DeleteScriptAction(
    private val onDeleteScript: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onDeleteScript(index)
    }
}
