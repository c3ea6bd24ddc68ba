/*
 * Draws the destination switcher in a form chosen by the window width class: a bottom bar for
 * Compact, a vertically centred rail for Medium, and for Expanded a rail of three fixed items with
 * measurement pinned as selected. Each item except the Expanded measurement item forwards its
 * click to alloyViewModel.changeCurrentDestination. Selection, icons and badges are all read from
 * alloyUiState.currentDestination. Each badged item wraps NavigationBarIcon in a BadgedBox whose
 * badge slot is NavigationBarBadge.
 */
package com.cydedex.goldtester.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cydedex.goldtester.model.AlloyUiState
import com.cydedex.goldtester.model.AlloyViewModel
import com.cydedex.goldtester.model.NavigationDestinations
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRailItem

@Composable
fun AlloyNavigationBar(
    alloyUiState: AlloyUiState, alloyViewModel: AlloyViewModel,
    windowSizeClass: WindowWidthSizeClass, modifier: Modifier
) {
    // Only these three width classes are handled; a value matching none of them leaves this
    // composable empty.
    if (windowSizeClass == WindowWidthSizeClass.Compact) {
        NavigationBar(
            modifier = modifier
        ) {
            // One item per enum entry in declaration order, so a new destination appears here and
            // in the Medium rail but not in the Expanded rail, which names its items explicitly.
            NavigationDestinations.entries.forEach { destination ->
                val onClick = remember(alloyViewModel, destination.ordinal) {
                    { alloyViewModel.changeCurrentDestination(destination) }
                }
                // The click lambda is remembered per view model and destination ordinal, so the
                // same instance is passed on each recomposition; only the entry equal to
                // currentDestination is highlighted.
                NavigationBarItem(
                    selected = destination == alloyUiState.currentDestination,
                    onClick = onClick,
                    icon = {
                        BadgedBox(badge = { NavigationBarBadge(destination, alloyUiState) }) {
                            // For COMPARISON the badge dot appears only while another tab is open
                            // and alloyDensity is non-null, e.g. current LIBRARY with a density
                            // set.
                            NavigationBarIcon(alloyUiState, destination)
                        }
                    },
                    label = { Text(stringResource(destination.label)) }
                )
            }
        }
    } else if (windowSizeClass == WindowWidthSizeClass.Medium) {
        NavigationRail(
            modifier = modifier,
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
        ) {
            // Spacers on both sides center the items vertically
            Spacer(Modifier.weight(1f))
            NavigationDestinations.entries.forEach { destination ->
                val onClick = remember(alloyViewModel, destination.ordinal) {
                    { alloyViewModel.changeCurrentDestination(destination) }
                }
                NavigationRailItem(
                    selected = destination == alloyUiState.currentDestination,
                    onClick = onClick,
                    icon = {
                        BadgedBox(badge = { NavigationBarBadge(destination, alloyUiState) }) {
                            NavigationBarIcon(alloyUiState, destination)
                        }
                    },
                    label = { Text(stringResource(destination.label)) }
                )
            }
            Spacer(Modifier.weight(1f))
        }
    } else if (windowSizeClass == WindowWidthSizeClass.Expanded) {
        // Fixed destinations instead of iterating entries, so this layout always has exactly these
        // three items in this order.
        val destinationLibrary = NavigationDestinations.LIBRARY
        val destinationMeasurement = NavigationDestinations.MEASUREMENT
        val destinationComparison = NavigationDestinations.COMPARISON
        NavigationRail(
            modifier = modifier,
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
        ) {
            Spacer(Modifier.weight(1f))
            // Keyed only on the view model, because the captured destination never changes.
            val onLibraryClick = remember(alloyViewModel) {
                { alloyViewModel.changeCurrentDestination(destinationLibrary) }
            }
            NavigationRailItem(
                selected = destinationLibrary == alloyUiState.currentDestination,
                onClick = onLibraryClick,
                icon = {
                    BadgedBox(badge = { NavigationBarBadge(destinationLibrary, alloyUiState) }) {
                        NavigationBarIcon(alloyUiState, destinationLibrary)
                    }
                },
                label = { Text(stringResource(destinationLibrary.label)) }
            )
            // The measurement item is always shown as selected and does nothing on click
            val onMeasurementClick = remember {{}}
            // Uses Icon directly with iconSelect and no BadgedBox, matching selected = true, so
            // NavigationBarIcon's selected/unselected switch never applies here.
            NavigationRailItem(
                selected = true,
                onClick = onMeasurementClick,
                icon = {
                    Icon(
                        imageVector = destinationMeasurement.iconSelect,
                        contentDescription = stringResource(destinationMeasurement.label)
                    )
                },
                label = { Text(stringResource(destinationMeasurement.label)) }
            )
            val onComparisonClick = remember(alloyViewModel) {
                { alloyViewModel.changeCurrentDestination(destinationComparison) }
            }
            // Also highlighted while MEASUREMENT is current, so with the pinned item current
            // LIBRARY highlights library and measurement, and current MEASUREMENT highlights
            // measurement and comparison. The badge can still show in that second case, since
            // currentDestination is not COMPARISON.
            NavigationRailItem(
                selected = destinationComparison == alloyUiState.currentDestination ||
                        destinationMeasurement == alloyUiState.currentDestination,
                onClick = onComparisonClick,
                icon = {
                    BadgedBox(badge = { NavigationBarBadge(destinationComparison, alloyUiState) }) {
                        NavigationBarIcon(alloyUiState, destinationComparison)
                    }
                },
                label = { Text(stringResource(destinationComparison.label)) }
            )
            Spacer(Modifier.weight(1f))
        }
    }
}
