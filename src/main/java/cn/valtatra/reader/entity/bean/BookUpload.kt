/*
 * Holds an uploaded book's record and its Parcelable form, so it can be passed between Android
 * components. The size is formatted for display with a unit, and the parcel write and read steps
 * must keep the same field order.
 */
package cn.valtatra.reader.entity.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookUpload(
    val bookId: String,
    @SerializedName("userId") val uid: Long,
    val tag: String,
    val mp: String,
    val sign: String,
    val size: Long,
) : Parcelable {
    /**
     * Treats size as kilobytes: 2048 gives "2.0MB" from 2048/1024, while 1024 is not above the
     * limit and gives "1024KB".
     */
    fun getSizeWithUnit() =
        if (size > 1024) String.format("%.1fMB", size / 1024F) else String.format("%dKB", size)

    /**
     * Fields are written in constructor order, and CREATOR reads them back in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bookId)
        out.writeLong(uid)
        out.writeString(tag)
        out.writeString(mp)
        out.writeString(sign)
        out.writeLong(size)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookUpload> {
            override fun createFromParcel(parcel: Parcel) = BookUpload(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )

            override fun newArray(it: Int) = arrayOfNulls<BookUpload>(it)
        }
    }
}
