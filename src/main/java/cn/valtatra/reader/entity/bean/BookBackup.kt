/*
 * Bundles a bookshelf upload record, its book details and an optional reading record, turns them
 * into a Book through build, and passes them between components as a Parcelable. The parcel layout
 * is upload, then book, then an int flag, then the record only when the flag is 1. The Parcel
 * constructor reads fields back in that same order, so both must change together.
 */
package cn.valtatra.reader.entity.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import androidx.recyclerview.widget.DiffUtil

import cn.valtatra.reader.model.entity.Book

import com.google.gson.annotations.SerializedName

data class BookBackup(
    @SerializedName("bookshelf") val upload: BookUpload,
    val book: BookInfo, val readRecord: ReadRecord?
) : Parcelable {
    /**
     * A flag of 0 means no reading record was written, so nothing more is read.
     */
    constructor(source: Parcel) : this(
        BookUpload.CREATOR.createFromParcel(source),
        parcelableCreator<BookInfo>().createFromParcel(source),
        if (source.readInt() == 0) null else parcelableCreator<ReadRecord>().createFromParcel(source)
    )

    /**
     * Without a reading record, only the shelf and book fields and sign are passed, so the other
     * Book parameters keep their defaults. A null introduction becomes an empty string in both
     * branches.
     */
    fun build(): Book {
        // With a record, count / 60L * speed uses integer division. For example, count 150 and
        // speed 4 give 2 * 4 = 8, and any count under 60 gives 0. A null endTime becomes 0.
        return if (readRecord != null) Book(
            upload.bookId, upload.uid, book.name,
            book.author, book.cover, book.introduction ?: "",
            book.link, book.tag, book.status, book.source,
            upload.tag, "", "", "",
            readRecord.chapterCount, readRecord.index, readRecord.progress,
            readRecord.title, readRecord.count.toLong(),
            readRecord.count / 60L * readRecord.speed, readRecord.speed.toFloat(),
            readRecord.mtime.time,
            readRecord.endTime?.time ?: 0, readRecord.startTime.time, upload.sign
        ) else Book(
            upload.bookId, upload.uid, book.name,
            book.author, book.cover, book.introduction ?: "",
            book.link, book.tag, book.status, book.source,
            upload.tag, sign = upload.sign
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        upload.writeToParcel(this, flags)
        book.writeToParcel(this, flags)
        if (readRecord == null)
            writeInt(0)
        else {
            writeInt(1)
            readRecord.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        /**
         * Items match on book id, and contents use full data-class equality across upload, book
         * and readRecord.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookBackup>() {
            override fun areItemsTheSame(oldItem: BookBackup, newItem: BookBackup): Boolean =
                oldItem.book.id == newItem.book.id

            override fun areContentsTheSame(oldItem: BookBackup, newItem: BookBackup): Boolean =
                oldItem == newItem
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BookBackup> = object : Parcelable.Creator<BookBackup> {
            override fun createFromParcel(source: Parcel): BookBackup = BookBackup(source)
            override fun newArray(size: Int): Array<BookBackup?> = arrayOfNulls(size)
        }
    }

}
