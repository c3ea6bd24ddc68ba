/*
 * Collects the steps that the Robolectric UI tests share: filling in the measurement form through
 * its visible labels, reading MainActivity's view model, and resetting the database static so each
 * test opens a fresh file. The helpers find nodes by on-screen text, so they break if a label
 * changes. The sample weighings are the inputs whose results several tests work out by hand.
 */
package com.cydedex.goldtester

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.cydedex.goldtester.data.CollectionDatabase
import com.cydedex.goldtester.model.AlloyViewModel

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** The view model that Screen got from the activity's store. */
val AppRule.viewModel: AlloyViewModel
    get() = ViewModelProvider(activity as ComponentActivity, AlloyViewModel.factory)[AlloyViewModel::class.java]

/**
 * Matches any node that carries error semantics, whatever its message.
 */
val isError = SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)

/** Picks a scale, then a water through its dialog. */
fun AppRule.chooseScaleAndWater(scale: String = "0.01", water: String = "1.00") {
    // While nothing is chosen there are two Select buttons, and index 0 is the scale's. Once a
    // scale is picked, exactly one Select remains, which is why the plain onNodeWithText below
    // finds the water button.
    onAllNodesWithText("Select")[0].performClick()
    onNodeWithText(scale).performClick()
    onNodeWithText("Select").performClick()
    onNodeWithText(water).performClick()
    onNodeWithText("Apply").performClick()
}

/** Types the dry weighings into fields 1 to 5 and the wet ones into fields 6 to 10. */
fun AppRule.typeWeights(dry: List<String>, wet: List<String>) {
    // Fields are found by label. A list shorter than five changes only that many fields, and an
    // empty list changes none.
    dry.forEachIndexed { i, weight -> onNodeWithText("Weighing ${i + 1}").performTextReplacement(weight) }
    wet.forEachIndexed { i, weight -> onNodeWithText("Weighing ${i + 6}").performTextReplacement(weight) }
}

/**
 * The dry readings range from 10.00 to 10.02 and the wet ones from 0.52 to 0.53. With scale 0.01
 * and water 1.00 they give a density of 19.076 ± 0.487.
 */
val sampleDry = listOf("10.00", "10.02", "10.01", "10.01", "10.00")
val sampleWet = listOf("0.52", "0.53", "0.52", "0.52", "0.53")

/**
 * The database instance is a static of the app; Robolectric keeps statics between tests, so each
 * test closes it and lets the next start open its own file, as a new process would.
 */
fun closeDatabase() {
    // The field is read and written by reflection. close runs only when an instance exists, and
    // clearing the field stops the next test from receiving the closed instance.
    val field = CollectionDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as CollectionDatabase?)?.close()
    field.set(null, null)
}
