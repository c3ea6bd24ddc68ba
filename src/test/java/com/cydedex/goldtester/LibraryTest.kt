/*
 * Exercises the Library screen through MainActivity, together with the database behind it. Writes
 * reach the view model's collectionList asynchronously through the DAO's Flow, so the tests wait
 * on that list rather than on the UI. openLibrary first waits for the three example entries. Row
 * actions are found by swiping a row open and then indexing the shared content descriptions by row
 * position. The last two tests call the DAO directly to check the stored form, survival across a
 * reopen, and the insert conflict rules.
 */
package com.cydedex.goldtester

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import com.cydedex.goldtester.data.Collection
import com.cydedex.goldtester.data.CollectionDatabase
import com.cydedex.goldtester.data.Constants
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = closeDatabase()

    private val yellow = "Example: yellow gold 585"
    private val white = "Example: white gold 750"
    private val red = "Example: red alloy"

    /**
     * Names come in the state's order, which is the DAO's order of descending id.
     */
    private fun names() = compose.viewModel.uiState.value.collectionList.map { it.name }

    /**
     * waitUntil fails the test if the condition is still false after 5 seconds.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(5_000) { condition() }

    private fun openLibrary() {
        compose.onNodeWithText("Library").performClick()
        waitFor { names().size == 3 }
    }

    /** Swipes the row open; its three buttons are the row's own among all rows' buttons. */
    private fun swipeOpen(name: String) {
        compose.onNodeWithText(name).performTouchInput { swipeRight() }
        // Waiting for idle lets the swipe animation finish, so the buttons exist before they are
        // indexed.
        compose.waitForIdle()
    }

    /**
     * The index is the row's position, for example 1 for the white gold example in the middle.
     */
    private fun rowButton(description: String, row: Int) =
        compose.onAllNodesWithContentDescription(description)[row]

    @Test fun listsExamplesNewestFirstAndAddsTheMeasurement() {
        openLibrary()
        // Yellow comes first, so it holds the largest of the three ids.
        assertEquals(listOf(yellow, white, red), names())
        compose.onNodeWithText(red).assertIsDisplayed()
        compose.onNodeWithText("Measurement").performClick()
        compose.chooseScaleAndWater()
        compose.typeWeights(sampleDry, sampleWet)
        compose.onNodeWithText("Library").performClick()
        // The add button is absent while the name field is empty.
        compose.onNodeWithContentDescription("Add entry").assertDoesNotExist()
        // Submitting from the keyboard with an empty name adds nothing, so the count stays at 3.
        compose.onNodeWithText("Name of the new entry").performImeAction()
        compose.waitForIdle()
        assertEquals(3, names().size)
        compose.onNodeWithText("Name of the new entry").performTextInput("Ring")
        compose.onNodeWithContentDescription("Add entry").performClick()
        waitFor { names().size == 4 }
        // The new entry gets the largest id and so comes first.
        assertEquals(listOf("Ring", yellow, white, red), names())
        compose.onNodeWithText("Entry added").assertIsDisplayed()
        val ring = compose.viewModel.uiState.value.collectionList.first()
        assertEquals(sampleDry, ring.dryWeighing)
        // The helper's default water of 1.00 is stored as WATER_DRINKING.
        assertEquals(Constants.WATER_DRINKING, ring.water)
        compose.onNodeWithText("Ring").assertIsDisplayed()
    }

    @Test fun tapLoadsAnEntryIntoMeasurement() {
        openLibrary()
        compose.onNodeWithText(red).performClick()
        compose.onNodeWithText("$red loaded").assertIsDisplayed()
        compose.onNodeWithText("Measurement").performClick()
        // The red example brings back scale 0.01, water 1.00, 14.70 as the first dry reading and
        // 1.69 as the last wet reading.
        compose.onNode(hasText("0.01") and hasText("Scale resolution")).assertIsDisplayed()
        compose.onNode(hasText("1.00") and hasText("Water density")).assertIsDisplayed()
        compose.onNode(hasText("14.70") and hasText("Weighing 1")).assertIsDisplayed()
        compose.onNode(hasText("1.69") and hasText("Weighing 10")).assertIsDisplayed()
    }

    @Test fun deleteRemovesAnEntryAndCancelPutsItBack() {
        openLibrary()
        swipeOpen(white)
        rowButton("Delete entry", 1).performClick()
        waitFor { names() == listOf(yellow, red) }
        compose.onNodeWithText("$white deleted").assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        // The restored entry appears between yellow and red again, which under ORDER BY id DESC
        // places its id between theirs.
        waitFor { names() == listOf(yellow, white, red) }
    }

    @Test fun shareSendsTheEntryWithItsRecomputedDensity() {
        openLibrary()
        swipeOpen(yellow)
        rowButton("Share entry", 0).performClick()
        // The chooser starts only after the share action runs, so the test polls the shadow's
        // queue before taking the intent.
        compose.waitUntil(5_000) { shadowOf(compose.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated from API 33 but still returns the wrapped
        // intent.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith(yellow))
        // Scale 0.01, distilled water: 13.685 ± 0.667 g/cm³ by calculateState's rules.
        assertTrue(text, text.contains("13.68 ± 0.667"))
    }

    @Test fun renameChangesTheNameAndCancelRestoresIt() {
        openLibrary()
        swipeOpen(red)
        rowButton("Edit entry", 2).performClick()
        // hasSetTextAction picks the editable field out of the nodes that show the old name.
        compose.onNode(hasText(red) and hasSetTextAction()).performTextReplacement("Old coin")
        compose.onNodeWithContentDescription("Save changes").performClick()
        waitFor { names().contains("Old coin") }
        compose.onNodeWithText("$red renamed").assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        // Cancel brings back the original name.
        waitFor { names() == listOf(yellow, white, red) }
    }

    @Test fun entriesSurviveReopeningTheDatabase() {
        // The application context makes getDatabase open the same file the app uses.
        val context = ApplicationProvider.getApplicationContext<AlloyApplication>()
        openLibrary()
        val dao = CollectionDatabase.getDatabase(context).collectionDao()
        // Id 7 is below the examples' ids, so the entry lists last. The null water, the empty
        // string in the dry list and the empty wet list are edge cases for the round trip.
        val kept = Collection(7, "Kept", Constants.SCALE_THREE, null, listOf("1.5", ""), listOf())
        runBlocking { dao.insertUserItem(kept) }
        // Closing and clearing forces the next getDatabase call to read what was written to the
        // file.
        closeDatabase()
        CollectionDatabase.getDatabase(context).openHelper.readableDatabase
            .query("SELECT scale, water, dryWeighing FROM collection WHERE id = 7").use {
                it.moveToFirst()
                assertEquals(listOf("SCALE_THREE", null, "[\"1.5\",\"\"]"), List(3) { i -> it.getString(i) })
            }
        val reopened = runBlocking { CollectionDatabase.getDatabase(context).collectionDao().getAllUserItems().first() }
        assertEquals(listOf(yellow, white, red, "Kept"), reopened.map { it.name })
        // Collection equality covers every field, so the entry must come back whole, including the
        // empty string and the empty list.
        assertEquals(kept, reopened.last())
    }

    @Test fun insertIgnoresAnExistingIdAndExamplesReplace() {
        val context = ApplicationProvider.getApplicationContext<AlloyApplication>()
        val dao = CollectionDatabase.getDatabase(context).collectionDao()
        runBlocking {
            // The examples that the database writes when it is created.
            val examples = dao.getAllUserItems().first { it.size == 3 }
            // The id is the same, so OR IGNORE keeps the old name.
            dao.insertUserItem(examples[0].copy(name = "Ignored"))
            assertEquals(yellow, dao.getAllUserItems().first()[0].name)
            // OR REPLACE overwrites the row. Its position stays the same because the id is
            // unchanged.
            dao.insertExampleUserItems(listOf(examples[0].copy(name = "Replaced")))
            assertEquals(listOf("Replaced", white, red), dao.getAllUserItems().first().map { it.name })
        }
    }
}
