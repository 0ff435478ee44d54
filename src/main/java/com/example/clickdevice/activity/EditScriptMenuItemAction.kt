/*
 * Fixed-index closure: each invoke calls onEditScript with the captured index.
 */
package com.example.clickdevice.activity

internal class EditScriptMenuItemAction(
    private val onEditScript: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onEditScript(index)
    }
}
