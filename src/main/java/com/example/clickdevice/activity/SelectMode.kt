package com.example.clickdevice.activity

// 选择模式：列表页带 EXTRA_SELECT=true 打开，选中的 bean 通过 MyLiveData 的对应 key 交回，然后关闭

const val EXTRA_SELECT = "select"
const val EXTRA_ID = "id"
const val KEY_SELECT_SCRIPT = "SelectScript"
const val KEY_SELECT_SCRIPT_GROUP = "SelectScriptGroup"
const val KEY_SELECT_RECORD_SCRIPT = "SelectRecordScript"
