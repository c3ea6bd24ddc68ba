/*
 * Unit-tests the calculation functions directly, with no UI. calculateState must leave a result
 * null when its inputs are missing or rejected, and must turn each quantity into an interval
 * widened by the instruments' half resolution, whose midpoint is the value and whose half-width is
 * the error. comparisonAlloys must keep only reference densities that fall inside the inclusive
 * bounds, plus the sample itself.
 */
package com.cydedex.goldtester

import com.cydedex.goldtester.data.Constants.SCALE_TWO
import com.cydedex.goldtester.data.Constants.SCALE_ZERO
import com.cydedex.goldtester.data.Constants.WATER_CHEMICAL
import com.cydedex.goldtester.data.Constants.WATER_DRINKING
import com.cydedex.goldtester.model.CalculateState
import com.cydedex.goldtester.model.calculateState
import com.cydedex.goldtester.model.comparisonAlloys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class CalculationRulesTest {
    /**
     * Edits a copy, so the shared sample lists stay unchanged for the other cases.
     */
    private fun List<String>.with(index: Int, value: String) = toMutableList().also { it[index] = value }

    @Test fun calculateStateIsNullWhereInputsAreMissingOrRejected() {
        // Without a scale there is no resolution, so all six fields are null.
        assertEquals(CalculateState(null, null, null, null, null, null),
            calculateState(null, WATER_DRINKING, sampleDry, sampleWet))
        // Without water, mass still comes from the dry set alone, but volume and density need the
        // water density.
        calculateState(SCALE_TWO, null, sampleDry, sampleWet).run {
            assertNotNull(alloyMass); assertNull(alloyVolume); assertNull(alloyDensity)
        }
        // One empty dry field rejects the whole dry set. Volume, which uses only the wet set and
        // water, is still computed.
        calculateState(SCALE_TWO, WATER_DRINKING, sampleDry.with(2, ""), sampleWet).run {
            assertNull(alloyMass); assertNotNull(alloyVolume); assertNull(alloyDensity)
        }
        // A zero dry weighing leaves the mass error and the density error null.
        calculateState(SCALE_TWO, WATER_DRINKING, sampleDry.with(0, "0"), sampleWet).run {
            assertNull(alloyMassError); assertNull(alloyDensityError)
        }
        // A zero wet weighing clears the volume error and the density, while the mass stays.
        calculateState(SCALE_TWO, WATER_DRINKING, sampleDry, sampleWet.with(4, "0.00")).run {
            assertNotNull(alloyMass); assertNull(alloyVolumeError); assertNull(alloyDensity)
        }
        // A wet weighing not below its own dry weighing rejects the wet set.
        calculateState(SCALE_TWO, WATER_DRINKING, sampleDry, sampleWet.with(1, "10.02")).run {
            assertNotNull(alloyMass); assertNull(alloyVolume); assertNull(alloyDensity)
        }
    }

    /**
     * Mass is the midpoint of the extreme readings, not their mean: (99.5 + 102.5) / 2 = 101,
     * although the five values average 100.8, and the error is (102.5 − 99.5) / 2 = 1.5.
     */
    @Test fun errorsAreHalfWidthsWidenedByTheInstruments() {
        // Scale 1 (half: 0.5), distilled water 0.99821 (half of its last decimal: 0.000005).
        val state = calculateState(SCALE_ZERO, WATER_CHEMICAL,
            listOf("100", "102", "101", "101", "100"), listOf("10", "11", "10", "10", "11"))
        assertEquals(101.0, state.alloyMass!!, 1e-12)
        assertEquals(1.5, state.alloyMassError!!, 1e-12)
        // The largest volume pairs the largest wet reading plus half a step with the smallest
        // water density, and the smallest volume pairs the opposite ends.
        val high = 11.5 / (0.99821 - 0.000005)
        val low = 9.5 / (0.99821 + 0.000005)
        assertEquals((high + low) / 2, state.alloyVolume!!, 1e-12)
        assertEquals((high - low) / 2, state.alloyVolumeError!!, 1e-12)
        // Density takes the largest mass over the smallest volume and the smallest mass over the
        // largest volume, so its interval covers every combination.
        val densityHigh = 102.5 / low
        val densityLow = 99.5 / high
        // The tolerance is looser here because the two divisions amplify rounding.
        assertEquals((densityHigh + densityLow) / 2, state.alloyDensity!!, 1e-9)
        assertEquals((densityHigh - densityLow) / 2, state.alloyDensityError!!, 1e-9)
    }

    @Test fun comparisonKeepsRoundedDensitiesWithinInclusiveBoundsAndTheSample() {
        // For 11.20 ± 0.04 the bounds are 11.16 and 11.24, and both are kept. The sample sits
        // between them at index 1.
        assertEquals(listOf(11.16, 11.20, 11.24), comparisonAlloys(11.20, 0.04).map { it.density })
        assertEquals(R.string.name_test, comparisonAlloys(11.20, 0.04)[1].name)
        // 11.348 rounds to 11.35, the upper bound of 11.30 ± 0.05.
        assertEquals(listOf(11.30, 11.348), comparisonAlloys(11.30, 0.05).map { it.density })
        // No reference lies within 0.1 of 30.0, so the sample is the only entry left.
        assertEquals(listOf(R.string.name_test), comparisonAlloys(30.0, 0.1).map { it.name })
    }
}
