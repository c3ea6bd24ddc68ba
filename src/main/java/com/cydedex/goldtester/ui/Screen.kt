/*
 * Lays out the app's top-level UI, choosing where the navigation bar sits and which content panes
 * appear from the window width class and the current destination in the view model's UI state. The
 * UI state is collected once and handed, together with the coroutine scope, context and focus
 * manager, to each pane through small composable lambdas. Compact widths put the navigation bar at
 * the bottom. Medium and Expanded widths put it at the start of a row, and Expanded also keeps the
 * measurement pane in a left half beside whichever pane the destination selects.
 */
package com.cydedex.goldtester.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cydedex.goldtester.data.SCREEN_HEIGHT_FOR_HELP
import com.cydedex.goldtester.model.AlloyViewModel
import com.cydedex.goldtester.model.NavigationDestinations
import com.cydedex.goldtester.ui.theme.AlloyTheme

/**
 * Top level composable for the UI.
 *
 * @param windowSize Window size dependent on physical size of the device screen.
 */
@Composable
fun Screen(windowSize: WindowWidthSizeClass) {

    /* State */
    val alloyViewModel: AlloyViewModel = viewModel(factory = AlloyViewModel.factory)
    // Collecting the flow here recomposes the whole screen on every new UI state, so destination
    // changes and the snackbar host state take effect immediately.
    val alloyUiState          by alloyViewModel.uiState.collectAsState()
    // The scope belongs to this composition and is passed only to Library, so anything launched
    // through it is cancelled when Screen leaves the composition.
    val coroutineScope         = rememberCoroutineScope()
    val context                = LocalContext.current
    val focusManager           = LocalFocusManager.current
    // The comparison is strict, so a height exactly equal to SCREEN_HEIGHT_FOR_HELP counts as
    // small; all three panes receive this flag.
    val isScreenHeightNotSmall = LocalConfiguration.current.screenHeightDp > SCREEN_HEIGHT_FOR_HELP

    /* Screens */
    val alloyNavigationBar: @Composable () -> Unit = {
        AlloyNavigationBar(
            alloyUiState,
            alloyViewModel,
            windowSize,
            Modifier.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Start))
        )
    }
    // Wrapping each pane in a lambda lets the same call appear in more than one branch below
    // without repeating its arguments; measurement is placed from two branches.
    val measurementScreen: @Composable () -> Unit = {
        Measurement(alloyUiState, alloyViewModel, isScreenHeightNotSmall, focusManager)
    }
    val comparisonScreen: @Composable () -> Unit = {
        Comparison(alloyUiState, alloyViewModel, isScreenHeightNotSmall)
    }
    val libraryScreen: @Composable () -> Unit = {
        Library(alloyUiState, alloyViewModel, isScreenHeightNotSmall, coroutineScope, context, focusManager)
    }


    // The inner padding covers the bottom bar and system insets; consuming it on the Row keeps
    // child panes from padding for the same insets again.
    Scaffold(
        topBar                 = {},
        bottomBar              = {
            if (windowSize == WindowWidthSizeClass.Compact) {
                // Only Compact shows the bar here; wider classes draw it inside the row instead,
                // so it never appears twice.
                alloyNavigationBar()
            }
        },
        snackbarHost           = { SnackbarHost(alloyUiState.snackbarHostState) },
        containerColor         = MaterialTheme.colorScheme.surfaceContainer
    ) { innerPadding ->
        Row(
            modifier = Modifier
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
                .fillMaxSize()
        ) {
            // As the row's first child the bar sits at the start edge, and its start-side
            // safe-drawing inset keeps it clear of cutouts.
            if (windowSize == WindowWidthSizeClass.Medium || windowSize == WindowWidthSizeClass.Expanded) {
                alloyNavigationBar()
            }
            if (windowSize == WindowWidthSizeClass.Expanded) {
                // The half width is taken from the space left after the navigation bar, and this
                // pane shows for every destination.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(0.5F)
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    measurementScreen()
                }
            }
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Expanded already shows measurement in the left half, so this branch avoids
                // drawing it twice.
                if (windowSize != WindowWidthSizeClass.Expanded && alloyUiState.currentDestination == NavigationDestinations.MEASUREMENT) {
                    measurementScreen()
                }
                // On Expanded, MEASUREMENT and COMPARISON give the same layout: measurement on the
                // left and comparison on the right.
                if (alloyUiState.currentDestination == NavigationDestinations.COMPARISON || (windowSize == WindowWidthSizeClass.Expanded && alloyUiState.currentDestination == NavigationDestinations.MEASUREMENT)) {
                    comparisonScreen()
                }
                // Library appears in this area for every width class; on Expanded it sits beside
                // the measurement pane.
                if (alloyUiState.currentDestination == NavigationDestinations.LIBRARY) {
                    libraryScreen()
                }
            }
        }
    }
}

//region *** Previews ***
@Composable
@Preview(showSystemUi = true, showBackground = true, device = Devices.PIXEL_7, backgroundColor = 0xFF252831)
private fun ScreenCompactPreview() {
    // Uses the theme's default arguments, so the result can depend on the preview device's dark
    // mode and dynamic colour.
    AlloyTheme { Screen(WindowWidthSizeClass.Compact) }
}

@Composable
@Preview(showSystemUi = true, showBackground = true, device = Devices.PIXEL_C, backgroundColor = 0xFF252831)
private fun ScreenMediumPreview() {
    // Forces the dark scheme with dynamic colour off, so this preview does not depend on device
    // settings.
    AlloyTheme(darkTheme = true, dynamicColor = false) { Screen(WindowWidthSizeClass.Medium) }
}

@Composable
@Preview(showSystemUi = true, showBackground = true, device = Devices.TABLET, backgroundColor = 0xFF252831)
private fun ScreenExpandedPreview() {
    AlloyTheme { Screen(WindowWidthSizeClass.Expanded) }
}
//endregion
