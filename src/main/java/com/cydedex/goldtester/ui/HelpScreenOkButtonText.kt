/*
 * Shows the localized OK label as a Text, resolved by stringResource on each composition, for a
 * button's RowScope content slot.
 */
package com.cydedex.goldtester.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cydedex.goldtester.R

@Suppress("unused")
val helpScreenOkButtonText: @Composable RowScope.() -> Unit = {
  Text(text =
      stringResource(id = R.string.ui_button_ok))
}
