/*
 * Stores one article as a Room entity keyed by its link, and passes it between Android components
 * as a Parcelable. It can also look up its owning Feed by the feed id and flatten chosen fields
 * into a string-keyed map.
 */
package cn.valtatra.reader.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.core.common.data.ServiceLocator

@Entity
data class Flow(
    @PrimaryKey var link: String,
    var title: String,
    var author: String,
    var summary: String,
    var cover: String?,
    var date: Long,
    var feed: Long,
    @ColumnInfo(name = "feed_name") var feedName: String,
    var read: Boolean = false,
    var love: Boolean = false,
    var id: Long = 0
) : Parcelable {

    /**
     * Reads must follow the order that writeToParcel writes. requireNotNull throws
     * IllegalArgumentException if a non-null text field comes back null, while cover may stay
     * null.
     */
    constructor(parcel: Parcel) : this(
        link = requireNotNull(parcel.readString()),
        title = requireNotNull(parcel.readString()),
        author = requireNotNull(parcel.readString()),
        summary = requireNotNull(parcel.readString()),
        cover = parcel.readString(),
        date = parcel.readLong(),
        feed = parcel.readLong(),
        feedName = requireNotNull(parcel.readString()),
        read = parcel.readInt() != 0,
        love = parcel.readInt() != 0,
        id = parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(link)
        parcel.writeString(title)
        parcel.writeString(author)
        parcel.writeString(summary)
        parcel.writeString(cover)
        parcel.writeLong(date)
        parcel.writeLong(feed)
        parcel.writeString(feedName)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (read) 1 else 0)
        parcel.writeInt(if (love) 1 else 0)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int = 0

    /**
     * Looked up through ServiceLocator on every access and never cached.
     */
    val owner: Feed get() = ServiceLocator.get().getById(feed)

    /**
     * Compares only the link and the read and love flags, so a change to the title alone still
     * counts as the same.
     */
    fun same(flow: Flow) =
        link == flow.link && read == flow.read && love == flow.love

    /**
     * A null cover becomes an empty string, and summary is exposed under "content".
     */
    fun toMap(): Map<String, Any> = mapOf(
        "title" to title,
        "link" to link,
        "date" to date,
        "cover" to (cover ?: ""),
        "author" to author,
        "content" to summary,
        "feed" to feedName
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Flow> {
            override fun createFromParcel(parcel: Parcel) = Flow(parcel)
            override fun newArray(size: Int): Array<Flow?> = arrayOfNulls(size)
        }
    }

}
