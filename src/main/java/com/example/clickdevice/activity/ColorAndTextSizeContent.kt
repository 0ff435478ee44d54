/*
 * Draws a wrapping set of round color swatches and a digit-only text-size field inside the
 * caller's Column. It reads and writes two MutableState holders that the caller owns, so a tap or
 * an edit recomposes this UI and any other reader of that state. A swatch counts as selected when
 * its Int equals selectedColor, so duplicate values in colorOptions are all marked selected
 * together.
 */
package com.example.clickdevice.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * The class keeps no state of its own. It only reads and overwrites the caller's holders, so it
 * can be rebuilt on every recomposition without losing the selection or the typed size.
 */
class ColorAndTextSizeContent(
    private val colorOptions: List<Pair<Int, String>>,
    private val selectedColor: MutableState<Int>,
    private val textSize: MutableState<String>
) {
    /**
     * As a ColumnScope extension operator, an instance is called as content() from inside a
     * Column. The swatch row, the spacer and the field then stack vertically in that column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // 颜色预设
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The FlowRow wraps swatches onto new lines when the width runs out. An empty list
            // leaves an empty row above the spacer and the field.
            colorOptions.forEach { (color, _) ->
                val isSelected = selectedColor.value == color
                // Modifier order matters here. Padding comes first, so the 36dp circle is the
                // clickable area. Clip comes before background and clickable, so both the fill and
                // the touch ripple stay circular.
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(36.dp)
                        .clip(CircleShape)
                        .background(Color(color))
                        .then(
                            if (isSelected) {
                                Modifier.border(
                                    3.dp,
                                    MaterialTheme.colorScheme.primary,
                                    CircleShape
                                )
                            } else {
                                // The plain Modifier adds nothing, so an unselected swatch keeps
                                // its size and only lacks the ring.
                                Modifier
                            }
                        )
                        .clickable { selectedColor.value = color },
                    contentAlignment = Alignment.Center
                ) {
                    if (isSelected) {
                        // The tick is tinted black when the selected value is -1 and white for
                        // every other value.
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = if (color == -1) Color.Black else Color.White
                        )
                    }
                }
            }
        }

        // The field below keeps only the digits of each edit, so "16.5" becomes "165" and "-2"
        // becomes "2". An empty string is kept, so textSize can be blank and must be checked
        // before it is parsed.
        Spacer(Modifier.height(12.dp))

        // 文字大小
        OutlinedTextField(
            value = textSize.value,
            onValueChange = { textSize.value = it.filter { char -> char.isDigit() } },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("按键文字大小") },
            placeholder = { Text("如 16") },
            suffix = { Text("sp") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(12.dp)
        )
    }
}
