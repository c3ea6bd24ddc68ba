package com.cydedex.goldtester.data

/**
 * name, color and source are Ints, not text. accuracy may be null.
 */
data class FamousAlloy (
    val name: Int,
    val fineness: Int,
    val composition: String,
    val density: Double,
    val accuracy: Double?,
    val color: Int,
    val source: Int
)
