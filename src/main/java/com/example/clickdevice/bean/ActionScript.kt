package com.example.clickdevice.bean

/**
 * One action of a script group: the names of the group's commands, in play order.
 */
data class ActionScript(val name: String = "", val script: List<String> = emptyList())
