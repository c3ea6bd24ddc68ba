package com.cydedex.goldtester.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cydedex.goldtester.R

/**
 * Identical to helpScreenOkButtonText; editing one does not update the other.
 */
@Suppress("unused")
val helpScreenOkButtonTextAlt: @Composable RowScope.() -> Unit = {
  Text(text =
      stringResource(id = R.string.ui_button_ok))
}
