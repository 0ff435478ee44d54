/*
 * Starts playback by converting the bean to a ScriptGroup, posting it under key "ScriptGroup"
 * through MyLiveData, then launching ScriptGroupPlayActivityCompose.
 */
package com.example.clickdevice.activity

import android.content.Context
import android.content.Intent
import com.Fenvivel.ilivedata.MyLiveData
import com.example.clickdevice.bean.ScriptGroup
import com.example.clickdevice.bean.toScriptGroup
import com.example.clickdevice.db.ScriptGroupBean

internal class ScriptGroupPlayClick(
    private val script: ScriptGroupBean,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val scriptGroup = script.toScriptGroup()
        MyLiveData.getInstance().with("ScriptGroup", ScriptGroup::class.java).postValue(scriptGroup)
        // No extras are put on the intent, so the group reaches the new screen only through the
        // posted value.
        val intent = Intent(context, ScriptGroupPlayActivityCompose::class.java)
        context.startActivity(intent)
    }
}
