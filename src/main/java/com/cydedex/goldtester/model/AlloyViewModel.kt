/*
 * Holds the state of an alloy density test screen and turns raw weighings into a density with
 * error bounds. AlloyViewModel keeps one AlloyUiState in a StateFlow. Its setters validate and
 * write the scale, water and weighing inputs. An init pipeline merges the repository's saved
 * collections into that state and recomputes results through calculateState whenever either side
 * changes. Saved entries are created from the current inputs and loaded back through
 * userAlloyLoad. calculateState takes each quantity as the midpoint of a lower and an upper bound,
 * and comparisonAlloys lists known alloys whose density falls inside the measured range.
 */
package com.cydedex.goldtester.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.cydedex.goldtester.AlloyApplication
import com.cydedex.goldtester.data.Collection
import com.cydedex.goldtester.data.CollectionRepository
import com.cydedex.goldtester.data.Constants
import com.cydedex.goldtester.data.DOT_LOCALE
import com.cydedex.goldtester.data.NUMBER_OF_MEASUREMENTS
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.cydedex.goldtester.R
import com.cydedex.goldtester.data.DataAlloy
import com.cydedex.goldtester.data.FamousAlloy
import kotlin.math.pow
import kotlin.math.roundToInt

class AlloyViewModel (
    private val collectionRepository: CollectionRepository
): ViewModel() {

    /**
     * All writes go through update, which applies each change atomically to the latest value, so
     * two setters changing different fields do not drop each other's edits.
     */
    private val _uiState = MutableStateFlow(AlloyUiState())
    val uiState: StateFlow<AlloyUiState> =_uiState.asStateFlow()

    private fun getCollection(): Flow<List<Collection>> = collectionRepository.getAllItemsStream()

    /**
     * The combined flow takes _uiState itself as an input, so every input edit reruns this block
     * and refreshes calculate. The update emits again, but a StateFlow skips a value equal to its
     * current one, so the cycle ends once the recomputed state repeats.
     */
    init {
        _uiState.combine(getCollection()) { uiState , collection ->
            uiState.copy(collectionList = collection)
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = AlloyUiState()
            )
            .onEach { uiState ->
                viewModelScope.launch {
                    // The repository's collection is written into the current state, with results
                    // computed from its inputs, so an edit made after this snapshot is kept.
                    _uiState.update { currentState ->
                        currentState.copy(
                            collectionList = uiState.collectionList,
                            calculate = calculateState(
                                alloyScale = currentState.alloyScale,
                                alloyWater = currentState.alloyWater,
                                alloyDryWeighingString = currentState.alloyDryWeighingString,
                                alloyWetWeighingString = currentState.alloyWetWeighingString
                            )
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Builds the saved entry from the current scale, water and both weighing lists; no id is
     * passed.
     */
    suspend fun createItem(name:String) {
        collectionRepository.insertItem(
            Collection(
                name = name,
                scale = _uiState.value.alloyScale,
                water = _uiState.value.alloyWater,
                dryWeighing = _uiState.value.alloyDryWeighingString,
                wetWeighing = _uiState.value.alloyWetWeighingString
            )
        )
    }

    /**
     * Inserts an existing entry as it is, id included, unlike createItem, which builds a new one
     * from the inputs.
     */
    suspend fun returnItem(item: Collection) {
        collectionRepository.insertItem(item)
    }


    /**
     * Writes the entry as given; renameCollectionInDb instead takes the name from
     * collectionEditedNames.
     */
    suspend fun renameItem(item: Collection) {
        collectionRepository.updateItem(item)
    }

    suspend fun deleteItem(item: Collection) {
        collectionRepository.deleteItem(item)
    }

    // The name being typed in a library row, by the id of its entry.
    private val collectionEditedNames = mutableMapOf<Long, String>()

    /**
     * Entries are never removed, so a later rename of the same id without new typing reuses the
     * last name typed.
     */
    fun updateCollectionEditedName(name: String, id: Long) {
        collectionEditedNames[id] = name
    }

    /**
     * Reads only the first list the repository stream emits; first { } throws
     * NoSuchElementException when no entry has this id.
     */
    suspend fun getCollectionFromDb(id: Long): Collection =
        getCollection().first().first { it.id == id }

    /**
     * Falls back to the entry's own name when nothing was typed for its id.
     */
    suspend fun renameCollectionInDb(item: Collection) {
        collectionRepository.updateItem(item.copy(name = collectionEditedNames[item.id] ?: item.name))
    }
    /**
     * item.scale must be non-null, because updateWeighFormatAll dereferences alloyScale with !!.
     */
    fun userAlloyLoad(item: Collection) {
        _uiState.update {
            it.copy(
                alloyScale = item.scale,
                alloyWater = item.water,
                alloyDryWeighingString = item.dryWeighing,
                alloyWetWeighingString = item.wetWeighing
            )
        }
        updateWeighFormatAll() // reformat loaded weights to the scale's decimal places
    }

    /**
     * Reformats every stored weight to the new scale's pattern rather than rejecting values typed
     * for another precision.
     */
    fun updateSelectedOptionScale(option: Constants) {
        _uiState.update { it.copy(alloyScale = option) }
        updateWeighFormatAll()  // weight change
    }

    fun updateSelectedOptionWater(option: Constants) {
        _uiState.update { it.copy(alloyWater = option) }
    }

    /**
     * Throws if no scale is chosen, because of alloyScale!!. With precision 2 it accepts "", "0",
     * "12." and "12.34" and rejects "012", "12.345" and "123456". With precision 0, "0" is
     * rejected, since the first digit must be 1 to 9.
     */
    private fun checkInputWeighting(input: String): Boolean {
        // how many numbers after point
        val decimalPlaces = uiState.value.alloyScale!!.precision

        // when get 0 decimal make for int, else for double
        val regex = if (decimalPlaces == 0) {
            """^([1-9]\d{0,4})|$""".toRegex()      // whole number, up to 5 digits
        } else {
            """^(0|[1-9]\d{0,4})(\.\d{0,$decimalPlaces})?|$""".toRegex() // number with up to decimalPlaces digits after the point
        }
        // an empty input is also accepted
        return input.matches(regex) || input.isEmpty()
    }

    /**
     * Rejected text leaves the state unchanged, so the field keeps its last valid value. num must
     * be below the list size, or the set throws. A new list is built rather than mutated, so the
     * copied state differs from the old one.
     */
    fun updateDryWeighing(text: String, num: Int) {
        // validate input before update UI
        if (checkInputWeighting(text)) {
            _uiState.update { currentState ->
                val updatedWeighing = currentState.alloyDryWeighingString.toMutableList()
                updatedWeighing[num] = text
                currentState.copy(alloyDryWeighingString = updatedWeighing.toList())
            }
        }
    }

    /**
     * Same rules as updateDryWeighing, applied to the wet list.
     */
    fun updateWetWeighing(text: String, num: Int) {
        if (checkInputWeighting(text)) {
            _uiState.update { currentState ->
                val updatedWeighing = currentState.alloyWetWeighingString.toMutableList()
                updatedWeighing[num] = text
                currentState.copy(alloyWetWeighingString = updatedWeighing.toList())
            }
        }
    }

    /**
     * With a pattern such as "%.2f", "12.3" becomes "12.30". Empty slots stay empty, so
     * calculateState still treats them as missing. Formatting uses DOT_LOCALE rather than the
     * device locale.
     */
    private fun updateWeighFormatAll() {
        val scaleFormat = uiState.value.alloyScale!!.text

        _uiState.update { stateUi ->
            val dryList = stateUi.alloyDryWeighingString.map { strWeight ->
                if (strWeight.isNotEmpty()) {
                    String.format(DOT_LOCALE, scaleFormat, strWeight.toDouble())
                } else {
                    strWeight
                }
            }
            val wetList = stateUi.alloyWetWeighingString.map { strWeight ->
                if (strWeight.isNotEmpty()) {
                    String.format(DOT_LOCALE, scaleFormat, strWeight.toDouble())
                } else {
                    strWeight
                }
            }
            stateUi.copy(alloyDryWeighingString = dryList, alloyWetWeighingString = wetList)
        }
    }

    fun clearDry() {
        // Empty strings mark unfilled slots; calculateState gives no mass while any slot is empty.
        val defaultWeighing = List(NUMBER_OF_MEASUREMENTS) { "" }
        _uiState.update { it.copy(alloyDryWeighingString = defaultWeighing) }
    }

    fun clearWet() {
        val defaultWeighing = List(NUMBER_OF_MEASUREMENTS) { "" }
        _uiState.update { it.copy(alloyWetWeighingString = defaultWeighing) }
    }

    /**
     * Afterwards alloyScale is null, so calculateState returns all nulls until a scale is chosen
     * again.
     */
    fun resetAll() {
        clearDry()
        clearWet()
        _uiState.update { currentState ->
            currentState.copy(
                alloyScale = null,
                alloyWater = null
            )
        }
    }
    fun changeCurrentDestination(destination: NavigationDestinations) {
        _uiState.update { it.copy(currentDestination = destination) }
    }
    fun changeAlertDialogState(condition: HelpScreenIs) {
        _uiState.update { it.copy(alertDialogState = condition) }
    }

    companion object {
        /**
         * Reads the Application from the creation extras and takes the repository from its
         * container.
         */
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                val alloyApplication = (this[APPLICATION_KEY] as AlloyApplication)
                AlloyViewModel(alloyApplication.container.collectionRepository)
            }
        }
    }
}

fun comparisonAlloys(density: Double, error: Double): List<FamousAlloy>   {
    // Both bounds are rounded to two decimals. For example, density 19.3 and error 0.05 give 19.25
    // and 19.35, so an alloy of 19.32 is kept and one of 19.36 is not.
    val lowerDensity = (((density - error) * 100).roundToInt()).toDouble() / 100
    val upperDensity = (((density + error) * 100).roundToInt()).toDouble() / 100


    val selectedFamousAlloy = DataAlloy.famousAlloy
        .filter { famousAlloy ->
            val roundedDensity = ((famousAlloy.density * 100).roundToInt()) / 100.0
            (lowerDensity <= roundedDensity && roundedDensity <= upperDensity)}
            .toMutableList()
            .apply {
                // Appends the measured sample with its own density and error. sortedBy is stable,
                // so the sample comes after any listed alloy of equal density.
                add(FamousAlloy(
                    R.string.name_test, fineness =  R.string.ui_text_empty
                        , composition = "", density = density, accuracy = error,
                    R.color.alloy_test, reference = R.string.source_you))
            }
    return selectedFamousAlloy.sortedBy { it.density }

}


fun calculateState(alloyScale: Constants?, alloyWater: Constants?,
                   alloyDryWeighingString: List<String>, alloyWetWeighingString: List<String>): CalculateState {

    // Half a scale division; for a scale value of 0.01 this is 0.005. It is null without a scale.
    val uncertaintyOfBalance = alloyScale?.value?.let { it / 2 }
    // Half a unit in the last digit of the water value; precision 3 gives 0.0005.
    val instrumentErrorWater = if (alloyScale != null && alloyWater != null) {
        (10.0.pow(-alloyWater.precision)) / 2
    } else null


    val dryWeightList = if (!alloyDryWeighingString.contains("")
        && alloyScale != null) {
            (alloyDryWeighingString.map { it.toDouble() })
    }else null

    // Null when the dry list is missing, false when any reading is zero; only true lets the mass
    // be computed.
    val isDryWeightListNotZero =
        if (dryWeightList != null) !dryWeightList.contains(0.0) else null

    val dryHighValue = if (isDryWeightListNotZero == true) dryWeightList!!.max() else null
    val dryLowValue = if (isDryWeightListNotZero == true) dryWeightList!!.min() else null

    // Midrange rather than the mean. With dry readings 10.00 and 10.04 on a 0.01 scale, the mass
    // is 10.02 and the uncertainty is (10.045 − 9.995) / 2 = 0.025.
    val averageMass = if (isDryWeightListNotZero == true)
        (dryHighValue!! + dryLowValue!!) / 2 else null
    val uncertaintyMass = if (isDryWeightListNotZero == true) {
        (((dryHighValue!! + uncertaintyOfBalance!!) -
                (dryLowValue!! - uncertaintyOfBalance)) / 2)} else null


     // Needs both scale and water; any empty slot gives null.
     val wetWeightList = if (alloyWetWeighingString.contains("")
        || alloyScale == null || alloyWater == null) null
     else alloyWetWeighingString.map { it.toDouble() }

    // Wet weighings are usable only if each one is lighter than its dry counterpart
    val isWetWeightUsable = if (wetWeightList == null || wetWeightList.contains(0.0)) false
        else if (isDryWeightListNotZero == true) {
        // zip pairs the i-th dry reading with the i-th wet one. When the dry list is unusable, the
        // outer else accepts the wet list alone, so a volume can appear while the density stays
        // null.
        val pairDryWetWeightList = dryWeightList!!.zip(wetWeightList)
        if (pairDryWetWeightList.isEmpty())
            true
        else {
            !pairDryWetWeightList.any { it.first <= it.second }
        }
    } else {true}

    val wetHighValue = if (isWetWeightUsable) wetWeightList!!.max() else null
    val wetLowValue = if (isWetWeightUsable) wetWeightList!!.min() else null

    val averageWetWeight = if (isWetWeightUsable) (wetHighValue!! + wetLowValue!!) / 2
    else null
    val uncertaintyWetWeight = if (isWetWeightUsable) {
        (((wetHighValue!! + uncertaintyOfBalance!!) - (wetLowValue!! - uncertaintyOfBalance)) / 2 )
    } else null

    // The upper bound divides the largest wet value by the smallest water value. With wet readings
    // of 0.52, a water value of 1.0 and precision 3: max 0.525 / 0.9995 ≈ 0.52526 and min 0.515 /
    // 1.0005 ≈ 0.51474, giving a volume of about 0.5200 ± 0.0053.
    val maxVolume = if (isWetWeightUsable)
        (averageWetWeight!! + uncertaintyWetWeight!!) / (alloyWater!!.value -
                instrumentErrorWater!!) else null
    val minVolume = if (isWetWeightUsable)
        (averageWetWeight!! - uncertaintyWetWeight!!) / (alloyWater!!.value +
                instrumentErrorWater!!) else null

    val alloyVolume = if (isWetWeightUsable) (maxVolume!! + minVolume!!) / 2
    else null
    val alloyVolumeError = if (isWetWeightUsable) (maxVolume!! - minVolume!!) / 2
    else null

    // Density bounds pair the heaviest mass with the smallest volume and vice versa. Continuing
    // the example, the max is 10.045 / 0.51474 ≈ 19.515 and the min is 9.995 / 0.52526 ≈ 19.029,
    // giving about 19.27 ± 0.24.
    val maxDensity = if (isDryWeightListNotZero == true && isWetWeightUsable)
        (averageMass!! + uncertaintyMass!!) / (alloyVolume!! - alloyVolumeError!!) else null
    val minDensity = if (isDryWeightListNotZero == true && isWetWeightUsable)
        (averageMass!! - uncertaintyMass!!) / (alloyVolume!! + alloyVolumeError!!) else null

    val alloyDensity = if (isDryWeightListNotZero == true && isWetWeightUsable)
        (maxDensity!! + minDensity!!) / 2
    else null

    val alloyDensityError = if (isDryWeightListNotZero == true && isWetWeightUsable)
        (maxDensity!! - minDensity!!) / 2 else null


    // Arguments are positional, so their order must match CalculateState's constructor.
    return CalculateState(
        averageMass, uncertaintyMass, alloyVolume, alloyVolumeError,
        alloyDensity, alloyDensityError)
}
