/*
 * Represents a reading record together with its book, so the pair can be shown in a
 * DiffUtil-backed list and passed through Android Parcels. Writing and reading must use the same
 * field order, and the nested Book is written inline in the middle of the record's fields.
 */
package cn.valtatra.reader.entity.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class OldReadRecord(
    val id: Long,
    val book: Book,
    val cover: String?,
    val time: Float,
    val startDay: String,
    val endDay: String?,
    var migration: Boolean,
) : Parcelable {

    /**
     * Reads time as minutes, truncated toward zero, then splits it into hours and minutes; for
     * example 135.7 becomes 135, which gives 2 hours and 15 minutes.
     */
    val hours: String
        get() = "${(time.toInt() / 60)}小时${time.toInt() % 60}分钟"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        book.writeToParcel(out, flags)
        out.writeString(cover)
        out.writeFloat(time)
        out.writeString(startDay)
        out.writeString(endDay)
        out.writeInt(if (migration) 1 else 0)
    }

    override fun describeContents() = 0

    data class Book(
        val id: Long,
        var name: String,
        var author: String,
        var cover: String,
        var publishId: String?,
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(id)
            out.writeString(name)
            out.writeString(author)
            out.writeString(cover)
            out.writeString(publishId)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Book> {
                // The field order here must match writeToParcel; the !! reads throw if a null
                // string comes back for name, author or cover.
                override fun createFromParcel(parcel: Parcel) = Book(
                    id = parcel.readLong(),
                    name = parcel.readString()!!,
                    author = parcel.readString()!!,
                    cover = parcel.readString()!!,
                    publishId = parcel.readString(),
                )

                override fun newArray(size: Int) = arrayOfNulls<Book>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OldReadRecord> {
            override fun createFromParcel(parcel: Parcel) = OldReadRecord(
                id = parcel.readLong(),
                book = Book.CREATOR.createFromParcel(parcel),
                cover = parcel.readString(),
                time = parcel.readFloat(),
                startDay = parcel.readString()!!,
                endDay = parcel.readString(),
                migration = parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<OldReadRecord>(size)
        }

        /**
         * Both checks compare only the id, so DiffUtil treats two records with the same id as
         * identical even if other fields differ.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OldReadRecord>() {
            override fun areItemsTheSame(old: OldReadRecord, new: OldReadRecord) = old.id == new.id
            override fun areContentsTheSame(old: OldReadRecord, new: OldReadRecord) = old.id == new.id
        }
    }
}
