/*
 * Carries a rebuild flag and three Long size values across Parcel boundaries, writing and reading
 * them in a fixed order.
 */
package cn.valtatra.reader.model.book

import android.os.Parcel
import android.os.Parcelable

data class BookStorageSpace(
    val allowRebuilt: Boolean, val totalSpace: Long, val imageSpace: Long, val cacheSpace: Long
): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (allowRebuilt) 1 else 0)
        out.writeLong(totalSpace)
        out.writeLong(imageSpace)
        out.writeLong(cacheSpace)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BookStorageSpace> {

            // Reads the fields in the same order writeToParcel writes them, decoding the Boolean
            // from an Int where any nonzero value means true.
            override fun createFromParcel(parcel: Parcel) = BookStorageSpace(
                parcel.readInt() != 0, parcel.readLong(), parcel.readLong(), parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<BookStorageSpace>(size)
        }
    }
}
