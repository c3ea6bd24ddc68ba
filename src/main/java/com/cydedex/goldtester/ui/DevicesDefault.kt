package com.cydedex.goldtester.ui

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Multi-preview: a phone and a tablet.
 */
@Preview(name = "Phone", showBackground = true, device = Devices.PIXEL_7)
@Preview(name = "Tablet", showBackground = true, device = Devices.TABLET)
annotation class DevicesDefault
