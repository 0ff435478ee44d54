/*
 * Builds the column content for one recorded command: a numbered summary, a delay field and a
 * delete button. Edits and deletes go back through the view model by index, and the number is
 * shown one-based.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.clickdevice.bean.RecordScriptCmd
import com.example.clickdevice.db.AppDatabase
import com.example.clickdevice.db.RecordScriptBean
import com.example.clickdevice.vm.RecordScriptViewModel

/**
 * The card of one recorded stroke: its points and timing, its delay edited, deleted.
 */
internal fun RecordScriptCmdCardContent(
    cmdIndex: Int,
    cmd: RecordScriptCmd,
    viewModel: RecordScriptViewModel,
): @Composable ColumnScope.() -> Unit = {
    Text(
        "${cmdIndex + 1}. ${cmd.points.size}个点 时长${cmd.duration}ms",
        modifier = Modifier.padding(start = 12.dp, top = 8.dp)
    )
    Row(modifier = Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // Each keystroke drops non-digits and stores a copy of the command with the new delay.
        // Empty text, or digits too long for a Long, become 0; for example, "12a3" becomes 123.
        OutlinedTextField(
            value = cmd.delay.toString(),
            onValueChange = { text ->
                viewModel.updateCmd(cmdIndex, cmd.copy(delay = text.filter { it.isDigit() }.toLongOrNull() ?: 0))
            },
            label = { Text("延时(ms)") },
            singleLine = true,
            modifier = Modifier.weight(1f)
        )
        TextButton(onClick = { viewModel.removeCmd(cmdIndex) }) { Text("删除") }
    }
}

/**
 * Passes the bean straight to the DAO, on whichever thread calls this function.
 */
fun deleteScript(appDatabase: AppDatabase, script: RecordScriptBean) {
    appDatabase.recordScriptDao.deleteRecordScriptBean(script)
}
