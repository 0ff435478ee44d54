package com.example.clickdevice.activity

import androidx.activity.ComponentActivity

class ScriptEditActivityCompose : ComponentActivity() {
    fun alertWindow() {
    }
}
