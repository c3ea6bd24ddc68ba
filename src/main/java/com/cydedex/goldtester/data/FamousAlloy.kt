package com.cydedex.goldtester.data

/**
 * name, color and reference are Ints, not text. accuracy may be null.
 */
data class FamousAlloy (
    val name: Int,
    val fineness: Int,
    val composition: String,
    val density: Double,
    val accuracy: Double? = null,
    val color: Int,
    val reference: Int
)
