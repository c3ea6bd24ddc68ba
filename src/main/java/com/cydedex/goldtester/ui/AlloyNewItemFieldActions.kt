/*
 * Shows the trailing action buttons for a new-entry text field as a composable lambda object, and
 * draws nothing while the field is empty. Cancel first clears the value through onValueChange and
 * then calls onClickCancelEntry, so the field empties and the buttons disappear on the next
 * recomposition. Save only forwards to onClickAddEntry and leaves the value as it is.
 */
package com.cydedex.goldtester.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class AlloyNewItemFieldActions(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val onClickCancelEntry: () -> Unit,
    private val onClickAddEntry: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Cancel and Save buttons displayed only when a value has been entered
        if (value.isNotEmpty()) {
            Row {
                IconButton(
                    onClick = {
                        onValueChange("")
                        onClickCancelEntry()
                    }
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Cancel,
                        contentDescription = ""
                    )
                }
                IconButton(
                    onClick = onClickAddEntry,
                ) {
                    Icon(
                        imageVector = Icons.Default.Save,
                        contentDescription = ""
                    )
                }
            }
        }
    }
}
