/*
 * Click handler that opens ScriptGroupEditActivityCompose for the bound script, passing only
 * script.id and not the bean.
 */
package com.example.clickdevice.activity

import android.content.Context
import com.example.clickdevice.db.ScriptGroupBean

internal class ScriptGroupEditClick(
    private val context: Context,
    private val script: ScriptGroupBean
) : () -> Unit {
    override fun invoke() {
        ScriptGroupEditActivityCompose.startActivity(context, script.id)
    }
}
