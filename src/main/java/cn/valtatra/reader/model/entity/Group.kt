/*
 * Holds a user's named book group in the book_group table, with a sort value. An id of 0 lets Room
 * generate one on insert, and DIFF_CALLBACK tracks items by that id. The class also round-trips
 * through a Parcel.
 */
package cn.valtatra.reader.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 分组
 */
@Entity(tableName = "book_group")
data class Group(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    @ColumnInfo(defaultValue = "0")
    val uid: Long,
    var name: String,
    // 排序
    var sorted: Long
) : Parcelable {
    /**
     * The field order here must match the constructor order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(uid)
        parcel.writeString(name)
        parcel.writeLong(sorted)
    }

    override fun describeContents() = 0

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Group>() {
            // The same id means the same item, so a rename shows as a change to an existing row.
            override fun areItemsTheSame(oldItem: Group, newItem: Group) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Group, newItem: Group) = oldItem == newItem
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Group> {
            // The !! throws if the name read back is null.
            override fun createFromParcel(parcel: Parcel) = Group(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<Group?> = arrayOfNulls(size)
        }
    }
}
