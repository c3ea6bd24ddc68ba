package com.cydedex.goldtester.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import com.cydedex.goldtester.model.AlloyUiState
import com.cydedex.goldtester.model.NavigationDestinations

// Marks the comparison tab while it is not open and an alloy density is available
@Composable
internal fun BoxScope.NavigationBarBadge(
    destination: NavigationDestinations,
    alloyUiState: AlloyUiState
) {
    // All three conditions must hold: only the comparison item gets the badge, only while another
    // destination is open, and only once a density exists.
    if ((destination == NavigationDestinations.COMPARISON) &&
        (NavigationDestinations.COMPARISON != alloyUiState.currentDestination) &&
        (alloyUiState.calculate.alloyDensity != null)
    )
        Badge {

        }
}
