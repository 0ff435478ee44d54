package com.example.clickdevice.activity

import androidx.activity.ComponentActivity

class ScriptGroupPlayActivityCompose : ComponentActivity() {
}
