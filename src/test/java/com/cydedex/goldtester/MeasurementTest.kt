/*
 * Tests the Measurement screen: results against a hand calculation, input filtering and error
 * marking, the clear buttons, and the help dialogs with their links. One test drives the view
 * model alone through a fake repository. The UI tests type through the shared helpers and then
 * read either the visible texts or the view model's uiState, and tearDown closes the database
 * after each test.
 */
package com.cydedex.goldtester

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.cydedex.goldtester.data.Collection
import com.cydedex.goldtester.data.CollectionRepository
import com.cydedex.goldtester.data.Constants
import com.cydedex.goldtester.model.AlloyViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MeasurementTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = closeDatabase()

    /**
     * Locale.US forces a dot as the decimal separator, whatever the default locale is.
     */
    private fun f3(value: Double) = String.format(Locale.US, "%.3f", value)

    @Test fun measureShowsMassVolumeAndDensityWithErrors() {
        compose.chooseScaleAndWater("0.01", "1.00")
        compose.typeWeights(sampleDry, sampleWet)
        // By hand: the balance is good to 0.01 / 2, drinking water (1.00) to 0.01 / 2.
        val balance = 0.005
        val water = 0.005
        // Mass is the midpoint of the extremes, 10.01, and its error is (10.025 − 9.995) / 2 =
        // 0.015.
        val mass = (10.02 + 10.00) / 2
        val massError = ((10.02 + balance) - (10.00 - balance)) / 2
        // The wet midpoint is 0.525 ± 0.015, so the volume ranges from 0.51 / 1.005 to 0.54 /
        // 0.995.
        val wet = (0.53 + 0.52) / 2
        val wetError = ((0.53 + balance) - (0.52 - balance)) / 2
        val volumeHigh = (wet + wetError) / (1.0 - water)
        val volumeLow = (wet - wetError) / (1.0 + water)
        val volume = (volumeHigh + volumeLow) / 2
        val volumeError = (volumeHigh - volumeLow) / 2
        // The largest density pairs the largest mass with the smallest volume.
        val densityHigh = (mass + massError) / (volume - volumeError)
        val densityLow = (mass - massError) / (volume + volumeError)
        val density = (densityHigh + densityLow) / 2
        val densityError = (densityHigh - densityLow) / 2
        compose.onNodeWithText("${f3(mass)} g").assertIsDisplayed()
        compose.onNodeWithText("± ${f3(massError)} g").assertIsDisplayed()
        compose.onNodeWithText("${f3(volume)} cm³").assertIsDisplayed()
        compose.onNodeWithText("± ${f3(volumeError)} cm³").assertIsDisplayed()
        compose.onNodeWithText("${f3(density)} g/cm³").assertIsDisplayed()
        compose.onNodeWithText("± ${f3(densityError)} g/cm³").assertIsDisplayed()
        // Pins the resulting number, which ComparisonTest also relies on for the sample's density.
        assertEquals("19.076", f3(density))
    }

    @Test fun anEditMadeBeforeTheSavedListChangesIsKept() {
        val entries = MutableStateFlow(listOf<Collection>())
        // The fake repository's stream is a MutableStateFlow that the test pushes by hand, so the
        // test decides when the saved list changes.
        val model = AlloyViewModel(object : CollectionRepository {
            override suspend fun insertExampleUserItems(items: List<Collection>) {}
            override suspend fun insertItem(item: Collection) {}
            override suspend fun updateItem(item: Collection) {}
            override suspend fun deleteItem(item: Collection) {}
            override fun getAllItemsStream() = entries
        })
        // Idling the main looper runs work queued on it, including the view model's collection of
        // the stream.
        shadowOf(Looper.getMainLooper()).idle()
        model.updateSelectedOptionScale(Constants.SCALE_TWO)
        model.updateSelectedOptionWater(Constants.WATER_DRINKING)
        // The saved list emits only after scale and water were chosen.
        entries.value = listOf(Collection(1, "Ring", null, null, listOf(), listOf()))
        shadowOf(Looper.getMainLooper()).idle()
        // The water chosen earlier is still there, and the new list has arrived as well.
        assertEquals(Constants.WATER_DRINKING, model.uiState.value.alloyWater)
        assertEquals(listOf("Ring"), model.uiState.value.collectionList.map { it.name })
    }

    @Config(qualifiers = "w200dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun aTwoLineLabelTooLongForItsColumnTakesTheShorterOption() {
        compose.waitForIdle()
        // At 200dp the test only asks that some node reading Wet weight has been placed in the
        // layout.
        assertTrue(compose.onAllNodesWithText("Wet weight").fetchSemanticsNodes().any { it.layoutInfo.isPlaced })
    }

    @Test fun inputOutsideTheScaleIsRefusedAndBadWeightsAreMarked() {
        compose.chooseScaleAndWater()
        val first = compose.onNodeWithText("Weighing 1")
        first.performTextReplacement("1.23")
        first.performTextReplacement("1.234")
        first.performTextReplacement("1,2")
        first.performTextReplacement("abc")
        // Only 1.23 fits: 1.234 has a third decimal on a 0.01 scale, and the comma and the letters
        // are refused, so the field keeps its last accepted value.
        first.assert(hasText("1.23"))
        // The empty wet list leaves the wet fields alone. The zero in field 2 is marked, while
        // field 1 is not.
        compose.typeWeights(listOf("1.23", "0", "1.20", "1.20", "1.20"), listOf())
        compose.onNodeWithText("Weighing 2").assert(isError)
        compose.onNodeWithText("Weighing 1").assert(isError.not())
        // The second wet reading, 1.20, is not below its dry partner 1.20, so field 7 is marked.
        compose.typeWeights(listOf("1.23", "1.20", "1.20", "1.20", "1.20"), listOf("0.20", "1.20", "0.20", "0.20", "0.20"))
        compose.onNodeWithText("Weighing 7").assert(isError)
        compose.onNodeWithText("Weighing 6").assert(isError.not())
        compose.waitForIdle()
        // A rejected wet set leaves both volume and density null.
        assertNull(compose.viewModel.uiState.value.calculate.alloyDensity)
        assertNull(compose.viewModel.uiState.value.calculate.alloyVolume)
    }

    @Test fun clearButtonsEmptyWhatTheyName() {
        compose.chooseScaleAndWater()
        compose.typeWeights(sampleDry, sampleWet)
        // A substring match is used because the description may contain more than these words.
        compose.onNode(hasContentDescription("Clear field 3", substring = true)).performClick()
        // The text check expects the label followed by an empty value.
        compose.onNodeWithText("Weighing 3").assertTextEquals("Weighing 3", "")
        val state = { compose.viewModel.uiState.value }
        assertEquals(listOf("10.00", "10.02", "", "10.01", "10.00"), state().alloyDryWeighingString)
        compose.onNodeWithContentDescription("Clear dry weights").performClick()
        compose.waitForIdle()
        assertEquals(List(5) { "" }, state().alloyDryWeighingString)
        assertEquals(sampleWet, state().alloyWetWeighingString)
        compose.onNodeWithContentDescription("Clear wet weights").performClick()
        compose.waitForIdle()
        assertEquals(List(5) { "" }, state().alloyWetWeighingString)
        compose.typeWeights(sampleDry, sampleWet)
        // Reset all also clears the scale and water choices, not just the weighings.
        compose.onNodeWithContentDescription("Reset all").performClick()
        compose.waitForIdle()
        assertEquals(List(5) { "" }, state().alloyDryWeighingString)
        assertEquals(List(5) { "" }, state().alloyWetWeighingString)
        assertNull(state().alloyScale)
        assertNull(state().alloyWater)
    }

    @Test fun helpDialogsOpenLinksAndClose() {
        compose.onNodeWithContentDescription("Help: Step 1: weigh in air").performClick()
        compose.onNodeWithText("Choose the resolution", substring = true).assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Choose the resolution", substring = true).assertDoesNotExist()

        compose.onNodeWithContentDescription("Instruction. Measurement screen. Help").performClick()
        compose.onNodeWithText("Weigh the piece five times", substring = true).assertIsDisplayed()
        // The shadow records started activities, and nextStartedActivity takes them out in order.
        val activity = shadowOf(compose.activity)
        compose.onNodeWithText("Privacy").performClick()
        val privacy = activity.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // Privacy opens ACTION_VIEW on the URL from the string resource.
        assertEquals(compose.activity.getString(R.string.app_url_privacy), privacy.dataString)
        compose.onNodeWithText("Support").performClick()
        val chooser = activity.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertArrayEquals(arrayOf(compose.activity.getString(R.string.app_mail)), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Weigh the piece five times", substring = true).assertDoesNotExist()
        compose.onNodeWithText("Library").performClick()
        // The Library screen has its own help text, reached through the same Help description.
        compose.onNodeWithContentDescription("Help").performClick()
        compose.onNodeWithText("Swipe an entry to the right", substring = true).assertIsDisplayed()
    }
}
