package com.example.clickdevice.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.clickdevice.vm.RecordScriptViewModel

/**
 * Edits one recording (extra EXTRA_ID): its strokes as cards, a stroke deleted or its delay
 * changed; 保存 writes it back and closes.
 */
class RecordScriptEditActivityCompose : ComponentActivity() {
    private val viewModel: RecordScriptViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.bean == null) viewModel.load(intent.getIntExtra(EXTRA_ID, 0))
        setContent {
            MaterialTheme {
                Scaffold(topBar = {
                    TopAppBar(
                        title = { Text(viewModel.bean?.name ?: "编辑录制") },
                        navigationIcon = { BackButton(::finish)() },
                        actions = {
                            TextButton(onClick = {
                                viewModel.save()
                                finish()
                            }) { Text("保存") }
                        }
                    )
                }) { padding ->
                    LazyColumn(
                        Modifier.padding(padding).fillMaxSize(),
                        contentPadding = PaddingValues(12.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) { RecordScriptEditListContent(viewModel.commands, viewModel)(this) }
                }
            }
        }
    }
}
