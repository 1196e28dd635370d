/*
 * A Room row in the rank table, unique per url, title and uid, and removed when its Account is
 * deleted. The category field holds either a JSON KeyValue or plain text, and categoryKey and
 * categoryName parse it again on every read. Rows cross Android components through a hand-written
 * Parcelable whose write and read orders must match.
 */
package cn.valtatra.reader.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import cn.valtatra.transcode.entity.KeyValue
import com.google.gson.GsonBuilder

@Entity(
    tableName = "rank", primaryKeys = ["url", "title", "uid"],
    foreignKeys = [
        ForeignKey(entity = Account::class, parentColumns = ["uid"], childColumns = ["uid"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index(value = ["uid"])]
)
data class Rank(
    var uid: Long,
    val name: String,
    val url: String,
    val title: String,
    var category: String,
    var updated: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * If category does not parse as a KeyValue or parses to null, the raw text is returned, so a
     * plain value such as news gives news.
     */
    val categoryKey: String
        get() = try {
            val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
            gson.fromJson(category, KeyValue::class.java)!!.key
        } catch (e: Exception) {
            category
        }

    /**
     * Unlike categoryKey, this gives null when parsing fails, so plain-text categories have no
     * name.
     */
    val categoryName: String?
        get() = try {
            val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
            gson.fromJson(category, KeyValue::class.java)!!.value
        } catch (e: Exception) {
            null
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
        out.writeString(name)
        out.writeString(url)
        out.writeString(title)
        out.writeString(category)
        out.writeLong(updated)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Rank> = object : Parcelable.Creator<Rank> {
            override fun createFromParcel(parcel: Parcel): Rank {
                // Read in write order: uid, name, url, title, category, updated.
                return Rank(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Rank?> {
                return arrayOfNulls(size)
            }
        }
    }
}
