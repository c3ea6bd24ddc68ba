/*
 * Starts the Compose UI inside AlloyTheme and picks a window width class that Screen uses to
 * choose its layout. The activity always asks for the adaptive class, while the previews show
 * fixed and adaptive variants.
 */
package com.cydedex.goldtester

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.cydedex.goldtester.ui.Screen
import com.cydedex.goldtester.ui.theme.AlloyTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AlloyTheme {
                // Passing true lets the layout follow the real window width.
                AlloyApp(true)
            }
        }
    }
}

/**
 * The root composable. With adaptive true the layout follows the width class of the current window
 * (phone Compact, foldable Medium, tablet Expanded); with false it keeps the Compact layout.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun AlloyApp(adaptive: Boolean) {
    // Width and height in dp come from the current configuration, so a new configuration yields a
    // newly computed class.
    val configuration = LocalConfiguration.current
    val windowSize = if (adaptive) {
        // Material width thresholds apply: under 600 dp is Compact, under 840 dp is Medium,
        // otherwise Expanded. For example, 892 dp wide gives Expanded and 411 dp gives Compact.
        WindowSizeClass.calculateFromSize(
            DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
        ).widthSizeClass
    } else {
        WindowWidthSizeClass.Compact
    }
    Screen(windowSize)
}

/**
 * These previews pass false, so even the 892 dp landscape and tablet devices render the Compact
 * layout.
 */
@Composable
@Preview(name = "Small Phone", showSystemUi = true, device = Devices.PIXEL_2)
@Preview(name = "Small Phone Landscape", showSystemUi = true, device = Devices.PIXEL_2,
    widthDp = 892, heightDp = 411)
@Preview(name = "Tablet", showSystemUi = true, device = Devices.TABLET)
private fun AlloyPreviewLiteTheme() {
    AlloyTheme {
        AlloyApp(false)
    }
}

@Composable
@Preview(name = "Medium Foldable", showSystemUi = true, device = Devices.FOLDABLE)
private fun AlloyMediumPreview() {
    AlloyTheme {
        AlloyApp(true)
    }
}

/**
 * With adaptive true, the 1280 dp wide landscape variant falls into Expanded.
 */
@Composable
@Preview(name = "Large Tablet", showSystemUi = true, device = Devices.TABLET)
@Preview(name = "Large Tablet Landscape", showSystemUi = true, device = Devices.TABLET,
    widthDp = 1280, heightDp = 800)
private fun AlloyExpandedPreview() {
    AlloyTheme {
        AlloyApp(true)
    }
}
