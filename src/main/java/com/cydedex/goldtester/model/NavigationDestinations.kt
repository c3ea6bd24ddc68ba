/*
 * Defines three navigation destinations. Each has an outlined icon for when it is unselected, a
 * filled icon for when it is selected, and a string resource for its label.
 */
package com.cydedex.goldtester.model

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home as FilledHome
import androidx.compose.material.icons.filled.Menu as FilledMenu
import androidx.compose.material.icons.filled.Star as FilledStar
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Menu
import androidx.compose.material.icons.outlined.Star
import androidx.compose.ui.graphics.vector.ImageVector
import com.cydedex.goldtester.R

/**
 * label holds an R.string resource id, not text, so it must be resolved through resources before
 * it is shown.
 */
enum class NavigationDestinations(
    val iconUnselect: ImageVector,
    val iconSelect: ImageVector,
    val label: Int
) {
    /**
     * FilledStar is the filled Star icon under an import alias, which keeps it apart from the
     * outlined Star with the same name.
     */
    LIBRARY(Icons.Outlined.Star,
        Icons.Filled.FilledStar, R.string.ui_button_collection),
    MEASUREMENT(Icons.Outlined.Home,
        Icons.Filled.FilledHome, R.string.ui_button_measurements),
    COMPARISON(Icons.Outlined.Menu,
        Icons.Filled.FilledMenu, R.string.ui_button_result)
}
