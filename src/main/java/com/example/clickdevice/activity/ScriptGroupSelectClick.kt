/*
 * Binds one script to a selection callback and forwards that script to it on click.
 */
package com.example.clickdevice.activity

import com.example.clickdevice.db.ScriptGroupBean

internal class ScriptGroupSelectClick(
    private val onSelectScript: (ScriptGroupBean) -> Unit,
    private val script: ScriptGroupBean
) : () -> Unit {
    override fun invoke() {
        onSelectScript(script)
    }
}
