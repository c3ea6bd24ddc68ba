/*
 * Draws the outlined Info icon with a null content description, so accessibility services treat it
 * as decorative.
 */
package com.cydedex.goldtester.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("unused")
val helpScreenInfoIcon: @Composable () -> Unit = {
  Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
}
