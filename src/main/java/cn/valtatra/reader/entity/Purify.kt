/*
 * A text replacement rule stored as a Room row in the purify table, unique per key, url and uid,
 * and deleted along with its owning Account. Rows are sent between Android components through a
 * hand-written Parcelable, and DIFF_CALLBACK lets list adapters diff them.
 */
package cn.valtatra.reader.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import kotlinx.serialization.Serializable

@Serializable
@Entity(
    tableName = "purify", primaryKeys = ["key", "url", "uid"],
    foreignKeys = [
        ForeignKey(entity = Account::class, parentColumns = ["uid"], childColumns = ["uid"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index(value = ["uid"])]
)
data class Purify(
    val key: String,
    val url: String = "",
    val replace: String,
    val isRegex: Boolean,
    val uid: Long = 0
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(url)
        out.writeString(replace)
        // A Boolean is written as the int 1 or 0, and createFromParcel treats any nonzero int as
        // true.
        out.writeInt(if (isRegex) 1 else 0)
        out.writeLong(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Purify> = object : Parcelable.Creator<Purify> {
            override fun createFromParcel(parcel: Parcel): Purify {
                // Fields are read in the same order writeToParcel writes them, so reordering
                // either side shifts every field, and a null string read from the parcel throws.
                return Purify(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<Purify?> {
                return arrayOfNulls(size)
            }
        }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Purify>() {
            override fun areItemsTheSame(oldItem: Purify, newItem: Purify): Boolean {
                // Changing isRegex counts as a different item, not an edit, because only replace
                // is compared as content.
                return oldItem.key == newItem.key && oldItem.isRegex == newItem.isRegex && oldItem.url == newItem.url && oldItem.uid == newItem.uid
            }

            override fun areContentsTheSame(oldItem: Purify, newItem: Purify): Boolean {
                return oldItem.replace == newItem.replace
            }
        }
    }
}
