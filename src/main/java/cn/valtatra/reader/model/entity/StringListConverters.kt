/*
 * Room converters that store a List<String> column as Gson JSON text and rebuild it on read.
 */
package cn.valtatra.reader.model.entity

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StringListConverters {

    @TypeConverter
    fun objectToString(value: List<String>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun stringToObject(value: String): List<String> {
        // The anonymous TypeToken keeps the generic List<String> type that Gson needs to
        // deserialize.
        return Gson().fromJson(value, object :
        TypeToken<List<String>>() {}.type)
    }
}
