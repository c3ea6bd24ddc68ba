/*
 * Room type converters that store a List<String> column as JSON text and read it back; decoding
 * throws on text that is not a JSON string array.
 */
package com.cydedex.goldtester.data

import androidx.room.TypeConverter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class Converters {
    @TypeConverter
    fun fromString(value : String): List<String> {
        return Json.decodeFromString<List<String>>(value)
    }

    @TypeConverter
    fun fromList(list: List<String>): String {
        return Json.encodeToString<List<String>>(list)
    }
}
