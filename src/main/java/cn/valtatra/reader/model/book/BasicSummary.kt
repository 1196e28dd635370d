/*
 * Carries the short form of a book shown in lists, with helpers that build display text and a
 * DiffUtil callback for list updates. It is Parcelable by hand, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. sourceName is left out of both.
 */
package cn.valtatra.reader.model.book

import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

class BasicSummary(
    val id: String,
    val name: String,
    val author: String,
    var cover: String,
    var link: String,

    // 连载状态
    var status: Int,

    var source: String = "",
    var score: Float = 0F,
    var lastChapter: String = "",
    @SerializedName("readUserNum") var reading: Int = 0,

    ) : Parcelable {

    // 书源名称
    var sourceName: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each string is asserted
     * non-null, so a null string in any of those slots throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readInt(),
    )

    fun getAuthorWithSource(): String {
        // A blank or null sourceName gives just the author, which is always the case for a copy
        // rebuilt from a Parcel.
        return if (!sourceName.isNullOrBlank()) {
            "$author · $sourceName"
        } else author
    }

    fun getNameWithChapter(): StringBuilder {
        val builder = StringBuilder(name)
        if (lastChapter.isNotBlank()) {
            builder.append(" · $lastChapter")
        }
        return builder
    }

    fun getScoreString(): String {
        // Scales the score by ten, truncates it and caps it at 99, so 8.57 gives "85%" and 10
        // gives "99%".
        return String.format("%d%%", minOf((score * 10).toInt(), 99))
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(author)
        parcel.writeString(cover)
        parcel.writeString(link)
        parcel.writeInt(status)
        parcel.writeString(source)
        parcel.writeFloat(score)
        parcel.writeString(lastChapter)
        parcel.writeInt(reading)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicSummary> = object : Parcelable.Creator<BasicSummary> {
            override fun createFromParcel(parcel: Parcel): BasicSummary {
                return BasicSummary(parcel)
            }

            override fun newArray(size: Int): Array<BasicSummary?> {
                return arrayOfNulls(size)
            }
        }

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BasicSummary>() {
            // Only source and name are compared, so a change to cover, score or lastChapter alone
            // does not mark the row as changed.
            override fun areContentsTheSame(oldItem: BasicSummary, newItem: BasicSummary): Boolean {
                return newItem.source == oldItem.source && newItem.name == oldItem.name
            }

            override fun areItemsTheSame(oldItem: BasicSummary, newItem: BasicSummary): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }
}
