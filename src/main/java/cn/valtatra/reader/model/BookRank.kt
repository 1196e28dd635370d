/*
 * Room entity, also Parcelable, keyed by url; Room deletes its row when the BookSource with that
 * url is deleted.
 */
package cn.valtatra.reader.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

/**
 * The url must match an existing BookSource row, and timestamp defaults to construction time in
 * milliseconds.
 */
@Parcelize
@Entity(foreignKeys = [ForeignKey(BookSource::class, ["url"], ["url"], onDelete = ForeignKey.CASCADE)])
data class BookRank(@PrimaryKey val url: String, val name: String,
               var preferred: Int = 0, var category: String = "", var visible: Boolean = true,
               var timestamp: Long = System.currentTimeMillis()) : Parcelable
