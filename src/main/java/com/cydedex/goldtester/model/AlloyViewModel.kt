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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AlloyViewModel (
    private val collectionRepository: CollectionRepository
): ViewModel() {

    private val _uiState = MutableStateFlow(AlloyUiState())
    val uiState: StateFlow<AlloyUiState> =_uiState.asStateFlow()

    private fun getCollection(): Flow<List<Collection>> = collectionRepository.allItemsStream

    init {
        // Each write below re-triggers this combine, so the loop settles only once a recomputed
        // state equals the current one, because MutableStateFlow drops equal values.
        _uiState.combine(getCollection()) { uiState , collection ->
            uiState.copy(collection = collection)
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = AlloyUiState()
            )
            .onEach { uiState ->
                viewModelScope.launch {
                    // The state written back already holds the repository's collection, so
                    // _uiState carries it along with the computed results.
                    _uiState.value = uiState.copy(
                        calculationUi = calculateState(
                            selectedOption = uiState.alloyScale,
                            selectedWater = uiState.alloyWater,
                            dryWeightList = uiState.alloyDryWeighingString,
                            wetWeightList = uiState.alloyWetWeighingString
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
    }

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

    suspend fun returnItem(item: Collection) {
        collectionRepository.insertItem(item)
    }


    suspend fun renameItem(item: Collection) {
        collectionRepository.updateItem(item)
    }

    suspend fun deleteItem(item: Collection) {
        collectionRepository.deleteItem(item)
    }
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

    fun updateSelectedOptionScale(option: Constants) {
        _uiState.update { it.copy(alloyScale = option) }
        updateWeighFormatAll()  // weight change
    }

    fun updateSelectedOptionWater(option: Constants) {
        _uiState.update { it.copy(alloyWater = option) }
    }

    /**
     * A scale must be selected before any input arrives, since a null alloyScale throws here.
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

    fun updateDryWeighing(text: String, num: Int) {
        // validate input before update UI
        if (checkInputWeighting(text)) {
            _uiState.update { currentState ->
                val updatedWeighing = currentState.alloyDryWeighingString.toMutableList()
                // num must be an index of the existing list, 0 to 4 after a clear; any other index
                // throws. Text that fails the check is dropped and the field keeps its old value.
                updatedWeighing[num] = text
                currentState.copy(alloyDryWeighingString = updatedWeighing.toList())
            }
        }
    }

    fun updateWetWeighing(text: String, num: Int) {
        if (checkInputWeighting(text)) {
            _uiState.update { currentState ->
                val updatedWeighing = currentState.alloyWetWeighingString.toMutableList()
                updatedWeighing[num] = text
                currentState.copy(alloyWetWeighingString = updatedWeighing.toList())
            }
        }
    }

    private fun updateWeighFormatAll() {
        // The scale must be non-null, so loading an item without a scale throws here.
        val textTemp = uiState.value.alloyScale!!.text

        _uiState.update { stateUi ->
            val dryList = stateUi.alloyDryWeighingString.map { strWeight ->
                if (strWeight.isNotEmpty()) {
                    // For example, with a format of "%.2f", "3.1" becomes "3.10". Any text that
                    // does not parse as a number throws, including values loaded from a stored
                    // item.
                    String.format(DOT_LOCALE, textTemp, strWeight.toDouble())
                } else {
                    strWeight
                }
            }
            val wetList = stateUi.alloyWetWeighingString.map { strWeight ->
                if (strWeight.isNotEmpty()) {
                    String.format(DOT_LOCALE, textTemp, strWeight.toDouble())
                } else {
                    strWeight
                }
            }
            stateUi.copy(alloyDryWeighingString = dryList, alloyWetWeighingString = wetList)
        }
    }

    fun clearDry() {
        // Five slots, one per weighing field, all empty.
        val defaultWeighing = List(5) { "" }
        _uiState.update { it.copy(alloyDryWeighingString = defaultWeighing) }
    }

    fun clearWet() {
        val defaultWeighing = List(5) { "" }
        _uiState.update { it.copy(alloyWetWeighingString = defaultWeighing) }
    }

    /**
     * After this, weight input throws until a scale is chosen again.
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
        _uiState.update { it.copy(helpScreen = condition) }
    }

    companion object {
        val factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // This factory only works when the running Application is an AlloyApplication,
                // otherwise the cast throws.
                val alloyApplication = (this[APPLICATION_KEY] as AlloyApplication)
                AlloyViewModel(alloyApplication.container.collectionRepository)
            }
        }
    }
}
