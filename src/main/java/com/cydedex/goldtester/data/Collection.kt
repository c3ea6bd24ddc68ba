/*
 * Defines the row stored in the collection table. Each row is a named sample with optional scale
 * and water settings and its dry and wet weighing readings kept as text. The companion builds
 * three localized example rows.
 */
package com.cydedex.goldtester.data

import android.content.Context
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cydedex.goldtester.R
import java.time.Instant

@Entity(tableName = "collection")
data class Collection(
    @PrimaryKey val id: Long = Instant.now().toEpochMilli(),
    val name: String,
    val scale: Constants?,
    val water: Constants?,
    val dryWeighing: List<String>,
    val wetWeighing: List<String>
) {
    companion object {
        fun createExampleUserItems(context: Context): List<Collection> {
            // The fixed ids from 1_000_000_000_001 to 1_000_000_000_003 are smaller than current
            // timestamps, so the examples sort below user items, with yellow first. Each pair of
            // lists holds five readings.
            val itemYellow585 = Collection(
                1_000_000_000_003, context.getString(R.string.ui_example_yellow_585),
                Constants.SCALE_TWO, Constants.WATER_CHEMICAL,
                listOf("3.20", "3.22", "3.21", "3.23", "3.22"),
                listOf("0.24", "0.24", "0.23", "0.23", "0.23")
            )
            val itemWhite750 = Collection(
                1_000_000_000_002, context.getString(R.string.ui_example_white_750),
                Constants.SCALE_TWO, Constants.WATER_DRINKING,
                listOf("4.65", "4.63", "4.64", "4.65", "4.63"),
                listOf("0.29", "0.28", "0.28", "0.29", "0.28")
            )
            val itemRed = Collection(
                1_000_000_000_001, context.getString(R.string.ui_example_red_alloy),
                Constants.SCALE_TWO, Constants.WATER_DRINKING,
                listOf("14.70", "14.69", "14.68", "14.69", "14.71"),
                listOf("1.69", "1.65", "1.65", "1.64", "1.69")
            )
            return listOf(itemYellow585, itemWhite750, itemRed)
        }
    }
}
