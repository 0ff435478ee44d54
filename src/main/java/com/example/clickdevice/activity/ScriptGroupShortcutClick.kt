/*
 * Click handler that adds a shortcut for the bound script through DesktopIconHelper.addShortcut,
 * which takes an Activity rather than a plain Context.
 */
package com.example.clickdevice.activity

import android.content.Context
import com.example.clickdevice.db.ScriptGroupBean
import com.example.clickdevice.findActivity
import com.example.clickdevice.helper.DesktopIconHelper

internal class ScriptGroupShortcutClick(
    private val context: Context,
    private val script: ScriptGroupBean
) : () -> Unit {
    override fun invoke() {
        // If the context wraps no Activity, the click does nothing.
        val activity = context.findActivity() ?: return
        DesktopIconHelper.addShortcut(activity, script)
    }
}
