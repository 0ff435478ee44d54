/*
 * Renders a titled panel with two single-line decimal text fields, one for the X and one for the Y
 * coordinate coefficient. Each field shows a text state and sends edits to a remembered change
 * handler, which also gets the matching float state. The caller owns and passes in all four
 * states. This class holds no state of its own; it only reads those states and forwards them.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

// Editable X/Y multipliers applied to the recorded coordinates.
internal class CoefficientFieldsContent(
    private val xCoeffText: MutableState<String>,
    private val xCoefficient: MutableFloatState,
    private val yCoeffText: MutableState<String>,
    private val yCoefficient: MutableFloatState,
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = "坐标系数",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
            // This text is only a hint. It says the coordinate used is the raw coordinate times
            // the coefficient, with values from 0.25 to 5.
            Text(
                text = "实际坐标=原始坐标x系数，取值范围 0.25~5",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "X",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge,
                )
                // Because remember has no keys, the handler is built once for this spot in the
                // composition. It keeps the state objects captured then, even if later calls pass
                // different ones.
                val onXChange = remember { xCoeffTextChanged(xCoeffText, xCoefficient) }
                // The field shows the raw text rather than the float. weight(1f) on both fields
                // splits the row's leftover width evenly once the labels are placed. The 1.0
                // placeholder appears only while the text is empty.
                OutlinedTextField(
                    value = xCoeffText.value,
                    onValueChange = onXChange,
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("1.0") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                )
                Text(
                    text = "Y",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge,
                )
                // Y follows the same pattern as X, with its own remembered handler and its own
                // text and float states.
                val onYChange = remember { yCoeffTextChanged(yCoeffText, yCoefficient) }
                OutlinedTextField(
                    value = yCoeffText.value,
                    onValueChange = onYChange,
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("1.0") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                )
            }
        }
    }
}
