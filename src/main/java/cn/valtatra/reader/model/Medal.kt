/*
 * Describes a medal parsed by Gson, where the JSON field "have" fills owner. It is passed between
 * components as a Parcelable whose nullable user count is guarded by a flag.
 */
package cn.valtatra.reader.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Medal(
    val id: Long,
    val name: String,
    val icon: String,
    val from: String,
    @SerializedName("have")
    val owner: Boolean = false,
    val userCount: Int? = 0
): Parcelable {
    /**
     * Fields are read in writeToParcel's order, and requireNotNull throws if a non-null string
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        name = requireNotNull(parcel.readString()),
        icon = requireNotNull(parcel.readString()),
        from = requireNotNull(parcel.readString()),
        owner = parcel.readInt() != 0,
        userCount = if (parcel.readInt() != 0) {
            // Reached only after a nonzero flag, so a count of 5, written as 1 then 5, reads back
            // as 5.
            parcel.readInt()
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(from)
        // Stored as an int, 1 or 0; any nonzero value reads back as true.
        parcel.writeInt(if (owner) 1 else 0)
        // A presence flag precedes the count; null is written as a single 0
        parcel.writeInt(userCount?.let {
            parcel.writeInt(1)
            it
        } ?: 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Medal> {
            override fun createFromParcel(parcel: Parcel) = Medal(parcel)
            override fun newArray(size: Int): Array<Medal?> = arrayOfNulls(size)
        }
    }

}
