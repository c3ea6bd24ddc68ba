/*
 * Shows the Library help dialog only while alertDialogState equals HelpScreenIs.HelpLibrary, and
 * draws an info icon in every case. Dismissing the dialog sets the state back to HelpScreenIs.No
 * through the view model, which removes the dialog on the next recomposition. isScreenHeight is
 * passed to HelpComparisonDialog unchanged.
 */
package com.cydedex.goldtester.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cydedex.goldtester.R
import com.cydedex.goldtester.model.AlloyUiState
import com.cydedex.goldtester.model.AlloyViewModel
import com.cydedex.goldtester.model.HelpScreenIs

// Help display on the Library screen
internal class LibraryInfoContent(
    private val alloyUiState: AlloyUiState,
    private val alloyViewModel: AlloyViewModel,
    private val isScreenHeight: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        if (alloyUiState.alertDialogState == HelpScreenIs.HelpLibrary) HelpComparisonDialog(
            onDismissRequest = {alloyViewModel.changeAlertDialogState(HelpScreenIs.No)},
            isScreenHeight = isScreenHeight,
            helpTitle = R.string.help_library_title,
            helpText = R.string.help_library_text,
        )

        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = stringResource(id = R.string.ui_description_hint)
        )
    }
}
