/*
 * Second Gson type token carrying the same List<ScriptCmdBean> type as ScriptCmdListTypeToken.
 */
package com.example.clickdevice.activity

import com.example.clickdevice.bean.ScriptCmdBean
import com.google.gson.reflect.TypeToken

class ScriptCmdListTypeToken16 : TypeToken<List<ScriptCmdBean>>()
