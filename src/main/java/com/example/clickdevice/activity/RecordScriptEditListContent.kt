/*
 * Builds the lazy list body for the record-script editor: one full-width Card per command, filled
 * by RecordScriptCmdCardContent with the command's index, the command and the view model.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.example.clickdevice.bean.RecordScriptCmd
import com.example.clickdevice.vm.RecordScriptViewModel

//列表内容：每条命令显示为一张卡片
internal class RecordScriptEditListContent(
    private val commands: SnapshotStateList<RecordScriptCmd>,
    private val viewModel: RecordScriptViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        with(lazyListScope) {
            // The key is null, so items are keyed by position. The content-type lambda reads
            // commands[index] but always returns null, which gives every item the same content
            // type.
            items(
                commands.size,
                null,
                { index -> commands[index]; null },
            ) {
                val cmd = commands[it]
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    content = RecordScriptCmdCardContent(cmdIndex = it, cmd, viewModel)
                )
            }
        }
    }
}
