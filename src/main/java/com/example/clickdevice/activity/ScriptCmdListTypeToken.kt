/*
 * Gson type token preserving the List<ScriptCmdBean> element type for runtime deserialization.
 */
package com.example.clickdevice.activity

import com.example.clickdevice.bean.ScriptCmdBean
import com.google.gson.reflect.TypeToken

class ScriptCmdListTypeToken : TypeToken<List<ScriptCmdBean>>()
