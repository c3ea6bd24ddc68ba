/*
 * Holds the alloy's mass, volume and density, each paired with an error value; any of them may be
 * null.
 */
package com.cydedex.goldtester.model

data class CalculateState(
    val alloyMass: Double?,
    val alloyMassError: Double?,
    val alloyVolume: Double?,
    val alloyVolumeError: Double?,
    val alloyDensity: Double?,
    val alloyDensityError: Double?,
)
