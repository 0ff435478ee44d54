/*
 * Calls onSelectScript with its fixed type each time it is invoked.
 */
package com.example.clickdevice.activity

class SelectScriptAction(
    private val onSelectScript: (String) -> Unit,
    private val type: String
) : () -> Unit {
    override fun invoke() {
        onSelectScript(type)
    }
}
