/*
 * Carries a book's name, author and cover as three strings that can pass through an Android
 * Parcel. writeToParcel and CREATOR must use the same field order.
 */
package cn.valtatra.reader.model

import android.os.Parcel
import android.os.Parcelable

data class PrizeBook(val name: String, val author: String, val cover: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrizeBook> {
            // Reads the fields back in the order they were written: name, author, cover.
            override fun createFromParcel(source: Parcel) = PrizeBook(source.readString()!!, source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<PrizeBook?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(name); writeString(author); writeString(cover)
    }

}
