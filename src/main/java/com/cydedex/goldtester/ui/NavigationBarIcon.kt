/*
 * Draws a destination's icon, choosing iconSelect when it equals alloyUiState.currentDestination
 * and iconUnselect otherwise, with the destination's label string as the content description read
 * by accessibility services.
 */
package com.cydedex.goldtester.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cydedex.goldtester.model.AlloyUiState
import com.cydedex.goldtester.model.NavigationDestinations

@Composable
internal fun BoxScope.NavigationBarIcon(
    alloyUiState: AlloyUiState,
    destination: NavigationDestinations
) {
    Icon(
        imageVector = if (alloyUiState.currentDestination == destination)
            destination.iconSelect else destination.iconUnselect,
        contentDescription = stringResource(destination.label)
    )
}
