/*
 * Checks the adaptive navigation and the Comparison screen, using native graphics so the window
 * can be drawn into a bitmap. The layout tests set the window size through qualifiers and compare
 * the bounds of the three destination labels: a row at the default phone width, a column from
 * 700dp, and at 1000dp the measurement and comparison panes side by side. The badge test counts
 * red pixels over the Comparison item before and after a measurement. The list test reads the card
 * densities in on-screen order. tearDown drops the database so every test starts fresh.
 */
package com.cydedex.goldtester

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComparisonTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = closeDatabase()

    private val destinations = listOf("Library", "Measurement", "Comparison")
    private val emptyResult = "Measure a density to compare it with reference alloys"

    private fun bounds(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInWindow

    private fun assertRail() {
        val items = destinations.map { bounds(it) }
        // A rail means the labels share a left edge and their tops increase in the order Library,
        // Measurement, Comparison.
        assertTrue(items.all { it.left == items[0].left } && items[0].top < items[1].top && items[1].top < items[2].top)
    }

    /** Red pixels of the badge (the theme's error colour) drawn over a navigation item. */
    private fun badgePixels(item: String): Int {
        // Waiting for idle first makes the drawing include the latest recomposition.
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawing runs on the UI thread, where views must be drawn.
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        val area = bounds(item)
        var count = 0
        // Only the label's own rectangle is scanned, in window coordinates, which match the decor
        // view's bitmap.
        for (x in area.left.toInt() until area.right.toInt()) for (y in area.top.toInt() until area.bottom.toInt()) {
            val pixel = bitmap.getPixel(x, y)
            // The thresholds accept only strongly red pixels. Anti-aliasing makes the count
            // inexact, which is why the test checks for more than 50 rather than an exact number.
            if (Color.red(pixel) > 150 && Color.green(pixel) < 100 && Color.blue(pixel) < 100) count++
        }
        return count
    }

    private fun measureSample() {
        compose.chooseScaleAndWater()
        compose.typeWeights(sampleDry, sampleWet)
    }

    @Test fun phoneWidthShowsTheBottomBar() {
        val items = destinations.map { bounds(it) }
        assertTrue(items.all { it.top == items[0].top } && items[0].left < items[1].left && items[1].left < items[2].left)
        // The label's bottom edge reaches the window's bottom, so the bar sits at the foot of the
        // screen.
        assertEquals(compose.activity.window.decorView.height.toFloat(), items[0].bottom)
    }

    @Config(qualifiers = "w700dp-h1000dp")
    @Test fun mediumWidthShowsARail() {
        assertRail()
        compose.onNodeWithText("Step 1").assertIsDisplayed()
        // At medium width only the measurement pane is shown; the comparison text is absent.
        compose.onNodeWithText(emptyResult).assertDoesNotExist()
    }

    @Config(qualifiers = "w1000dp-h800dp")
    @Test fun expandedWidthShowsMeasurementBesideComparison() {
        assertRail()
        // Step 2 ends left of x = 500 and the empty-result text starts to its right, so the panes
        // sit side by side rather than stacked.
        assertTrue(bounds("Step 2").right < 500)
        assertTrue(bounds(emptyResult).left > 500)
    }

    @Test fun navigationSwitchesScreensAndBadgesComparison() {
        compose.onNodeWithText("Comparison").performClick()
        compose.onNodeWithText(emptyResult).assertIsDisplayed()
        compose.onNodeWithText("Library").performClick()
        compose.onNodeWithText("Name of the new entry").assertIsDisplayed()
        compose.onNodeWithText("Measurement").performClick()
        compose.onNodeWithText("Step 1").assertIsDisplayed()
        // There is no badge before a measurement. A result adds one, and visiting Comparison
        // clears it again.
        assertEquals(0, badgePixels("Comparison"))
        measureSample()
        assertTrue(badgePixels("Comparison") > 50)
        compose.onNodeWithText("Comparison").performClick()
        assertEquals(0, badgePixels("Comparison"))
    }

    @Test fun comparisonListsAlloysWithinTheErrorAndTheSample() {
        measureSample()
        compose.onNodeWithText("Comparison").performClick()
        // 19.076 ± 0.487 g/cm³ keeps 18.59 to 19.56; the sample (19.08) stands in density order.
        val density = Regex("""\d+\.\d\d""")
        // A card is any node whose texts include a density. Sorting by top gives the order on
        // screen.
        val cards = compose.onAllNodes(SemanticsMatcher("card") { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.matches(density) } == true
        }).fetchSemanticsNodes()
            .sortedBy { it.boundsInWindow.top }
            .map { node -> node.config[SemanticsProperties.Text].first { it.text.matches(density) }.text }
        // 19.25 appears twice because two references round to the same value and both are kept.
        // 19.08 is the sample itself.
        assertEquals(listOf("18.82", "18.98", "19.05", "19.08", "19.25", "19.25", "19.28", "19.30"), cards)
        // The error 0.487 is shown rounded to two decimals.
        compose.onNodeWithText("±0.49").assertIsDisplayed()
        compose.onNodeWithText("Pt 90% Cu 10%").assertDoesNotExist()
        // Tapping a card reveals the composition that was hidden before.
        compose.onNodeWithText("18.82").performClick()
        compose.onNodeWithText("Pt 90% Cu 10%").assertIsDisplayed()
        compose.onNodeWithContentDescription("Help").performClick()
        compose.onNodeWithText("The list shows the reference alloys", substring = true).assertIsDisplayed()
    }
}
