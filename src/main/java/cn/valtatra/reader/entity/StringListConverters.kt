/*
 * Room type converter that stores a List of String column as a JSON array string and parses it
 * back with Gson.
 */
package cn.valtatra.reader.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class StringListConverters {

    @TypeConverter
    fun objectToString(value: List<String>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun stringToObject(value: String): List<String> {
        // The TypeToken keeps the String element type for Gson.
        val listType: Type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType)
    }
}
