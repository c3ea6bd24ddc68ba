package com.cydedex.goldtester.model

import com.cydedex.goldtester.R
import com.cydedex.goldtester.data.Constants
import com.cydedex.goldtester.data.DataAlloy
import com.cydedex.goldtester.data.FamousAlloy
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Returns reference alloys whose density, rounded to hundredths, lies within density ± error, plus
 * an entry for the measured sample, sorted by density. E.g. 19.30 ± 0.05 keeps 19.25..19.35.
 */
fun job(density: Double, error: Double): List<FamousAlloy>   {
    val upperDensity = (((density - error) * 100).roundToInt()).toDouble() / 100
    val lowerDensity = (((density + error) * 100).roundToInt()).toDouble() / 100


    val selectedFamousAlloy = DataAlloy.famousAlloy
        .filter { famousAlloy ->
            val convertDensityFamousAlloy = ((famousAlloy.density * 100).roundToInt()) / 100.toDouble()
            (upperDensity <= convertDensityFamousAlloy && convertDensityFamousAlloy <= lowerDensity)}
            .toMutableList()
            .apply {
                // The sample itself is added so that sorting places it among the matches.
                add(FamousAlloy(
                    R.string.name_test, description =  R.string.ui_text_empty
                        , percent = "", density = density, error = error,
                    R.color.alloy_test, source = R.string.source_you))
            }
    return selectedFamousAlloy.sortedBy { it.density }

}


fun calculateState(alloyScale: Constants?, alloyWater: Constants?,
                   alloyDryWeighingString: List<String>, alloyWetWeighingString: List<String>): CalculateState {

    // Half the scale's resolution value.
    val uncertaintyOfBalance = alloyScale?.value?.let { it / 2 }
    // Half a unit in the water value's last decimal place: precision 3 gives 0.0005.
    val instrumentErrorWater = if (alloyScale != null && alloyWater != null) {
        (10.0.pow(-alloyWater.precision)) / 2
    } else null


    val dryWeightList = if (!alloyDryWeighingString.contains("")
        && alloyScale != null) {
            (alloyDryWeighingString.map { it.toDouble() })
    }else null

    val isDryWeightListNotZero =
        if (dryWeightList != null) !dryWeightList.contains(0.0) else null

    val dryHighValue = if (isDryWeightListNotZero == true) dryWeightList!!.max() else null
    val dryLowValue = if (isDryWeightListNotZero == true) dryWeightList!!.min() else null

    val averageMassDO = if (isDryWeightListNotZero == true)
        (dryHighValue!! + dryLowValue!!) / 2 else null
    // Half the spread, widened by the balance uncertainty on each side: 10.00 and 10.02 with 0.005
    // give 0.015.
    val uncertaintyMassDO = if (isDryWeightListNotZero == true) {
        (((dryHighValue!! + uncertaintyOfBalance!!) -
                (dryLowValue!! - uncertaintyOfBalance!!)) / 2)} else null


     val wetWeightList = if (alloyWetWeighingString.contains("")
        || alloyScale == null || alloyWater == null) null
     else alloyWetWeighingString.map { it.toDouble() }

    // Wet weighings are usable only if each one is lighter than its dry counterpart
    val isWetWeightNotCorrectly = if (wetWeightList == null || wetWeightList.contains(0.0)) false
        else if (isDryWeightListNotZero == true) {
        // zip pairs weighings by position and drops the extras of the longer list.
        val pairDryWetWeightList = dryWeightList!!.zip(wetWeightList)
        if (pairDryWetWeightList.isEmpty())
            true
        else {
            !pairDryWetWeightList.any { it.first <= it.second }
        }
    } else {true}

    // True here means the scale and water are set, so the !! on the balance and water errors below
    // hold.
    val wetHighValue = if (isWetWeightNotCorrectly) wetWeightList!!.max() else null
    val wetLowValue = if (isWetWeightNotCorrectly) wetWeightList!!.min() else null

    val averageWetWeightAtMat = if (isWetWeightNotCorrectly) (wetHighValue!! + wetLowValue!!) / 2
    else null
    val uncertaintyWetWeightAtMat = if (isWetWeightNotCorrectly) {
        (((wetHighValue!! + uncertaintyOfBalance!!) - (wetLowValue!! - uncertaintyOfBalance)) / 2 )
    } else null

    // Upper and lower volume bounds; their midpoint and half-gap give the volume and its error.
    val mediumWetWeight = if (isWetWeightNotCorrectly)
        (averageWetWeightAtMat!! + uncertaintyWetWeightAtMat!!) / (alloyWater!!.value -
                instrumentErrorWater!!) else null
    val bottomUpWetWeight = if (isWetWeightNotCorrectly)
        (averageWetWeightAtMat!! - uncertaintyWetWeightAtMat!!) / (alloyWater!!.value +
                instrumentErrorWater!!) else null

    val alloyVolume = if (isWetWeightNotCorrectly) (mediumWetWeight!! + bottomUpWetWeight!!) / 2
    else null
    val alloyVolumeError = if (isWetWeightNotCorrectly) (mediumWetWeight!! - bottomUpWetWeight!!) / 2
    else null

    // Largest mass over smallest volume, and the reverse below, bound the density.
    val gravityMetal = if (isDryWeightListNotZero == true && isWetWeightNotCorrectly)
        (averageMassDO!! + uncertaintyMassDO!!) / (alloyVolume!! - alloyVolumeError!!) else null
    val gravityWater = if (isDryWeightListNotZero == true && isWetWeightNotCorrectly)
        (averageMassDO!! - uncertaintyMassDO!!) / (alloyVolume!! + alloyVolumeError!!) else null

    val alloyDensityMedium = if (isDryWeightListNotZero == true && isWetWeightNotCorrectly)
        (gravityMetal!! + gravityWater!!) / 2
    else null

    val alloyDensityError = if (isDryWeightListNotZero == true && isWetWeightNotCorrectly)
        (gravityMetal!! - gravityWater!!) / 2 else null


    return CalculateState(
        averageMassDO, uncertaintyMassDO, alloyVolume, alloyVolumeError,
        alloyDensityMedium, alloyDensityError)
}
