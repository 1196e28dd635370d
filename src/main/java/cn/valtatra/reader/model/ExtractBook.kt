/*
 * Passes an extract book between Android components as a Parcelable. writeToParcel writes id,
 * name, open and count in a fixed order, and createFromParcel must read them back in that same
 * order.
 */
package cn.valtatra.reader.model

import android.os.Parcel
import android.os.Parcelable

data class ExtractBook(val id: Long,
                       val name: String,
                       val open: Boolean,
                       val count: Int): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // open is written as the int 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (open) 1 else 0)
        parcel.writeInt(count)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ExtractBook> {
            override fun createFromParcel(parcel: Parcel): ExtractBook {
                return ExtractBook(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ExtractBook?> {
                // Gives an array of nulls of the requested size.
                return arrayOfNulls(size)
            }
        }
    }
}
