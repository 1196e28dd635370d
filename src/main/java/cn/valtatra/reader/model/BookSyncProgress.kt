/*
 * Records one stretch of reading progress, hashes its fields into a signature, and passes between
 * Android components as a Parcelable. The signature covers every field except valid. writeToParcel
 * and createFromParcel must keep the same field order, because a Parcel has no field names.
 */
package cn.valtatra.reader.model

import android.os.Parcel
import android.os.Parcelable
import app.base.util.crypto.Hashes

data class BookSyncProgress(
    val chapter: Int,
    val progress: Int,
    val title: String,
    val count: Float,
    val total: Float,

    val speed: Int,
    val finished: Boolean,

    var startAt: Long,
    val endAt: Long,
    val id: Long = System.currentTimeMillis(),
    var valid: String = "",
) : Parcelable {

    // Fields are joined in alphabetical order; a blank title is left out
    fun signature(): String {
        // With a blank title the text runs straight from startAt to total, for example
        // "...&startAt=10&total=3.0". Floats print through their toString, so 3 appears as 3.0.
        val text = StringBuilder()
            .append("chapter=").append(chapter)
            .append("&count=").append(count)
            .append("&endAt=").append(endAt)
            .append("&finished=").append(finished)
            .append("&id=").append(id)
            .append("&progress=").append(progress)
            .append("&speed=").append(speed)
            .append("&startAt=").append(startAt)
            .append(if (title.isBlank()) "" else "&title=$title")
            .append("&total=").append(total)
            .toString()

        return Hashes.hash(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, with finished stored as 1 or 0. createFromParcel
     * reads them back in this exact order, so a change here needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(chapter)
        dest.writeInt(progress)
        dest.writeString(title)
        dest.writeFloat(count)
        dest.writeFloat(total)
        dest.writeInt(speed)
        dest.writeInt(if (finished) 1 else 0)
        dest.writeLong(startAt)
        dest.writeLong(endAt)
        dest.writeLong(id)
        dest.writeString(valid)
    }

    companion object CREATOR : Parcelable.Creator<BookSyncProgress> {
        override fun createFromParcel(parcel: Parcel): BookSyncProgress {
            // readString()!! throws on a null string. title and valid are non-null here, so
            // parcels written by writeToParcel hold strings in those slots.
            return BookSyncProgress(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BookSyncProgress?> {
            return arrayOfNulls(size)
        }
    }

}
