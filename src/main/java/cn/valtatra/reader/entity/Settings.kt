/*
 * Stores one per-account settings row in the Room table settings, keyed by uid plus type and
 * deleted along with its Account row. The data column holds JSON: getPreferences parses it into
 * AppPreferences, and createPreferences builds a row from default preferences.
 */
package cn.valtatra.reader.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.google.gson.GsonBuilder
import app.ui.toJson2 as toJson

@Entity(
    tableName = "settings", primaryKeys = ["uid", "type"],
    foreignKeys = [ForeignKey(
        entity = Account::class, parentColumns = ["uid"],
        childColumns = ["uid"], onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("uid")]
)
data class Settings(
    val uid: Long,
    val type: Int,
    val data: String,
) {

    /**
     * An empty or malformed data string, or a null parse result that trips the non-null assertion,
     * falls back to default AppPreferences.
     */
    fun getPreferences(): AppPreferences = try {
        GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
            .fromJson(data, AppPreferences::class.java)!!
    } catch (e: Exception) {
        AppPreferences()
    }

    companion object {
        const val TYPE_PREFERENCES = 0

        fun createPreferences(uid: Long): Settings {
            val data = AppPreferences().toJson()
            // Type 0 matches TYPE_PREFERENCES.
            return Settings(uid, 0, data)
        }
    }

}
