/*
 * Builds the body of a section card: a row of equally wide filter chips, one per script type, with
 * the chip matching selectedScriptType marked and clicks routed to onSelectScript. A tinted,
 * rounded panel with binding details follows when a script is bound. For group-type bindings with
 * loaded actions, a wrapping row of action chips reads its selection from the shared
 * selectedActionName state, which is also handed to each chip's click object.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.clickdevice.bean.ActionScript
import com.example.clickdevice.db.KeyBindingBean

/**
 * Each scriptTypes pair holds a key, compared with selectedScriptType, and the text shown as the
 * chip label; the list order is the order on screen.
 */
internal class SectionCardContent(
    private val binding: KeyBindingBean,
    private val scriptTypes: List<Pair<String, String>>,
    private val selectedScriptType: String,
    private val onSelectScript: (String) -> Unit,
    private val actions: MutableState<List<ActionScript>>,
    private val selectedActionName: MutableState<String>
) : @Composable (ColumnScope) -> Unit {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun invoke(sectionCard: ColumnScope) {
        Text("选择脚本类型", style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            scriptTypes.forEach { scriptType ->
                val selected = selectedScriptType == scriptType.first
                // weight(1f) gives each chip an equal share of the row, so three types each take a
                // third of the width after the gaps; the remembered click object is rebuilt only
                // when the callback or the type key changes.
                FilterChip(
                    selected = selected,
                    onClick = remember(onSelectScript, scriptType.first) {
                        SelectScriptAction(onSelectScript, scriptType.first)
                    },
                    label = { ScriptTypeLabel(scriptType.second) },
                    modifier = Modifier.weight(1f)
                )
            }
        }
        // Only a positive scriptId shows the info panel; zero or a negative value skips both the
        // panel and its spacer.
        if (binding.scriptId > 0) {
            Spacer(Modifier.height(12.dp))
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
            ) {
                ScriptBindingInfo(binding)
            }
        }
        // This tests the binding's stored type, not selectedScriptType, so picking the group chip
        // alone shows no actions; an empty action list also hides the heading.
        if (binding.scriptType == "type_script_group" && actions.value.isNotEmpty()) {
            Spacer(Modifier.height(12.dp))
            Text("选择动作", style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(Modifier.height(8.dp))
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // A chip is marked when its action name equals selectedActionName, so actions that
                // share a name all show as selected.
                actions.value.forEach { action ->
                    FilterChip(
                        selected = selectedActionName.value == action.name,
                        onClick = ActionClick(action, selectedActionName),
                        label = { ActionLabel(action) },
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp)
                    )
                }
            }
        }
    }
}
