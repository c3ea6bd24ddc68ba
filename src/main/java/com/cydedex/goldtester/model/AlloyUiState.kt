/*
 * Immutable snapshot of the alloy screen: saved collection, chosen scale and water constants, raw
 * weighing inputs, calculation, navigation and dialog state.
 */
package com.cydedex.goldtester.model

import androidx.compose.material3.SnackbarHostState
import com.cydedex.goldtester.data.Collection
import com.cydedex.goldtester.data.Constants
import com.cydedex.goldtester.data.NUMBER_OF_MEASUREMENTS

data class AlloyUiState (
    val collectionList: List<Collection> = listOf(),
    val alloyScale: Constants? = null,
    val alloyWater: Constants? = null,
    val alloyDryWeighingString: List<String> = List(NUMBER_OF_MEASUREMENTS){""},
    val alloyWetWeighingString: List<String> = List(NUMBER_OF_MEASUREMENTS){""},
    val calculate: CalculateState = CalculateState(null, null, null, null, null, null),
    val currentDestination: NavigationDestinations = NavigationDestinations.MEASUREMENT,
    val snackbarHostState: SnackbarHostState = SnackbarHostState(),
    val alertDialogState: HelpScreenIs = HelpScreenIs.No,
)
