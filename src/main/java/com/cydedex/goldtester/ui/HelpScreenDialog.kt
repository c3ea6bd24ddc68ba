/*
 * Shows HelpDialog with a no-op dismiss callback and the help_dry title, text and step_1 image.
 */
package com.cydedex.goldtester.ui

import androidx.compose.runtime.Composable
import com.cydedex.goldtester.R

@Suppress("unused")
val helpScreenDialog: @Composable () -> Unit = {
  HelpDialog({}, true, R.string.help_dry_title, R.string.help_dry_text,
      R.drawable.step_1)
}
