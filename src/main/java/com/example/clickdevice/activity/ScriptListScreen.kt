package com.example.clickdevice.activity

import androidx.activity.ComponentActivity

class ScriptListActivityCompose : ComponentActivity() {
}

@androidx.compose.runtime.Composable
fun ScriptListScreen(onBack: () -> Unit, onAdd: () -> Unit) {
}
