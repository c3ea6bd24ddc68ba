/*
 * Holds app-wide numeric limits and the Constants enum, whose entries pair a numeric value with a
 * decimal precision, two format strings and a group.
 */
package com.cydedex.goldtester.data

import com.cydedex.goldtester.R
import java.util.Locale

const val MAX_ALLOY_DENSITY = 25.0
const val MAX_SCREEN_HEIGHT = 925
const val MAX_SCREEN_WIDTH = 572
const val NUMBER_OF_MEASUREMENTS = 5
const val SCREEN_HEIGHT_FOR_HELP = 500

// Locale that formats decimals with a dot separator
val DOT_LOCALE: Locale = Locale.US

enum class Constants(val value : Double, val precision: Int, val text : String, val nextText: String, val description: Int?, val group: Constants.Group){

    /**
     * text formats a value at its precision and nextText at one digit more, so SCALE_TWO shows
     * 0.01 with "%.2f" and its finer step with "%.3f".
     */
    SCALE_ZERO(1.0,0,"%.0f","%.1f", null, Group.Scale),
    SCALE_ONE(0.1,1,"%.1f", "%.2f", null, Group.Scale),
    SCALE_TWO(0.01,2,"%.2f", "%.3f", null, Group.Scale),
    SCALE_THREE(0.001,3,"%.3f", "%.4f", null, Group.Scale),
    SCALE_FOUR(0.0001,4,"%.4f", "%.5f", null, Group.Scale),
    /**
     * Grouped as Technical, not Scale, despite following the scale pattern.
     */
    SCALE_FIVE(0.00001,5,"%.5f", "%.6f", null, Group.Technical),


    WATER_DRINKING(1.0,2,"%.2f", "%.3f", R.string.const_water_drinking_description, Group.Water),
    WATER_CHEMICAL(0.99821,5,"%.5f", "%.6f", R.string.const_water_distilled_description, Group.Water);

    enum class Group {
        Scale,
        Water,
        Technical
    }

}
