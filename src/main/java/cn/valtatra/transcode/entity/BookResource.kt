package cn.valtatra.transcode.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A book's chapters as one source gives them. type is "json" for a JSON source, urls are the
 * catalog addresses, and sourceContent is the source itself when the book keeps a copy of it.
 */
data class BookResource(
    val sourceName: String,
    val sourceUrl: String,
    val sourceContent: String,
    val type: String,
    val urls: List<String>,
    val chapters: List<Chapter>,
) : Parcelable {

    val lastChapter: String get() = chapters.lastOrNull()?.name.orEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sourceName)
        out.writeString(sourceUrl)
        out.writeString(sourceContent)
        out.writeString(type)
        out.writeStringList(urls)
        out.writeTypedList(chapters)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookResource> = object : Parcelable.Creator<BookResource> {
            override fun createFromParcel(parcel: Parcel) = BookResource(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createTypedArrayList(Chapter.CREATOR)!!,
            )

            override fun newArray(size: Int): Array<BookResource?> = arrayOfNulls(size)
        }
    }
}
