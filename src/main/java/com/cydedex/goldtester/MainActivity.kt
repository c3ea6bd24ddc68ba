package com.cydedex.goldtester

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.cydedex.goldtester.ui.theme.AlloyTheme

/**
 * Phone-sized previews pass false; the foldable and tablet previews below pass true.
 */
@Composable
@Preview(name = "Small Phone", showSystemUi = true, device = Devices.PIXEL_2)
@Preview(name = "Small Phone Landscape", showSystemUi = true, device = Devices.PIXEL_2,
    widthDp = 892, heightDp = 411)
/**
 * The tablet appears here with false and again below with true, so both values can be compared on
 * the same device.
 */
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

@Composable
@Preview(name = "Large Tablet", showSystemUi = true, device = Devices.TABLET)
@Preview(name = "Large Tablet Landscape", showSystemUi = true, device = Devices.TABLET,
    widthDp = 1280, heightDp = 800)
private fun AlloyExpandedPreview() {
    AlloyTheme {
        AlloyApp(true)
    }
}
