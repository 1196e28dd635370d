/*
 * Describes a medal that can be passed between Android components as a Parcelable, read from JSON
 * through Gson, diffed in RecyclerView lists, and stored by Room as a Gson JSON string through the
 * nested converters.
 */
package cn.valtatra.reader.entity.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize

/**
 * Gson reads owner from the JSON key "have" and collected from "userCount", and collected may be
 * null.
 */
@Parcelize
data class Medal(
    val id: Long,
    val name: String,
    val icon: String,
    var from: String,
    @SerializedName("have") val owner: Boolean = false,
    @SerializedName("userCount") val collected: Int? = 0,
    var used: Boolean = false
) : Parcelable {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Medal>() {
            override fun areItemsTheSame(
                oldItem: Medal,
                newItem: Medal
            ): Boolean {
                // Items are matched by id alone.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Medal,
                newItem: Medal
            ): Boolean {
                // Only owner and collected are compared, so a change to name, icon, from or used
                // alone does not count as changed content.
                return oldItem.owner == newItem.owner && oldItem.collected == newItem.collected
            }
        }

        class Converters {
            @TypeConverter
            fun objectToString(list: List<Medal>?): String? {
                // A null or empty list is stored as null, so an empty list reads back as null.
                if (list.isNullOrEmpty()) return null
                else return Gson().toJson(list)
            }

            @TypeConverter
            fun stringToObject(value: String?): List<Medal>? {
                // A blank or null column gives null, and the TypeToken keeps the generic
                // List<Medal> type for Gson.
                return if (value.isNullOrBlank()) null
                else return Gson().fromJson(value, object : TypeToken<List<Medal>>() {}.type)
            }
        }
    }
}
