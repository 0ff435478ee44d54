package com.example.clickdevice.activity

import androidx.activity.ComponentActivity

class ScriptGroupEditActivityCompose : ComponentActivity() {
    fun alertWindow() {
    }

    companion object {
        fun startActivity(context: android.content.Context, id: Int) {
        }
    }
}
