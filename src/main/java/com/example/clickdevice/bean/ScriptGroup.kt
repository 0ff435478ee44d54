package com.example.clickdevice.bean

import com.example.clickdevice.db.ScriptGroupBean
import com.google.gson.Gson

/**
 * A script group: named commands and the actions made of their names.
 */
data class ScriptGroup(
    val name: String = "",
    val actionScript: List<ActionScript> = emptyList(),
    val scriptCmds: Map<String, ScriptCmdBean> = emptyMap(),
    val xCoeff: Float = 1f,
    val yCoeff: Float = 1f,
) {
    fun getScriptCmdBean(name: String): ScriptCmdBean? = scriptCmds[name]
}

fun ScriptGroupBean.toScriptGroup(): ScriptGroup {
    val group = Gson().fromJson(scriptGroupJson, ScriptGroup::class.java) ?: ScriptGroup()
    return group.copy(name = name ?: group.name)
}

fun ScriptGroup.toScriptGroupBean(): ScriptGroupBean = ScriptGroupBean().also {
    it.name = name
    it.scriptGroupJson = Gson().toJson(this)
}

fun ScriptGroup.toScriptGroupBean(editing: ScriptGroupBean): ScriptGroupBean =
    toScriptGroupBean().also { it.id = editing.id }
