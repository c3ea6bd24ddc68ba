/*
 * Launches MainActivity as the app does and checks that the first screen is Measurement, with both
 * steps and the other destinations visible.
 */
package com.cydedex.goldtester

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the app as Android does: the launcher activity with AlloyApplication. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Test fun startsOnTheMeasurementScreen() {
        // Robolectric builds the application class declared in the manifest, not a plain
        // Application.
        assertEquals(AlloyApplication::class.java, compose.activity.application.javaClass)
        compose.onNodeWithText("Step 1").assertIsDisplayed()
        compose.onNodeWithText("Step 2").assertIsDisplayed()
        compose.onNodeWithText("Library").assertIsDisplayed()
        compose.onNodeWithText("Comparison").assertIsDisplayed()
        // Exactly one node shows the text Measurement on the start screen.
        assertEquals(1, compose.onAllNodesWithText("Measurement").fetchSemanticsNodes().size)
    }
}
