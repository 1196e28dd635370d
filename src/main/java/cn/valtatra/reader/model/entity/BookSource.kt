/*
 * Room entity for the book_source table, keyed by url and uid, whose rows are deleted along with
 * their user by the cascading foreign key. The content column holds JSON that is parsed on demand.
 * The class also writes and reads itself through a Parcel and supplies a DiffUtil callback for
 * lists.
 */
package cn.valtatra.reader.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import cn.valtatra.reader.entity.bean.BookSourceJson
import com.google.gson.Gson

/**
 * Because the key is url with uid, the same url can be stored once per user, and id is not part of
 * the key.
 */
@Entity(tableName = "book_source", primaryKeys = ["url", "uid"],
  foreignKeys = [ForeignKey(entity = User::class,
    parentColumns = ["uid"], childColumns = ["uid"],
    onDelete = ForeignKey.CASCADE)],
  indices = [Index(value = ["uid"])])
data class BookSource(
  val id: Int,
  @ColumnInfo var uid: Long,
  @ColumnInfo var name: String,
  val url: String,
  @ColumnInfo var remarks: String,
  @ColumnInfo var version: Int,
  @ColumnInfo var account: Boolean,
  @ColumnInfo var owner: String,
  @ColumnInfo var content: String,
  @ColumnInfo(name = "speed", defaultValue = "0") var speed: Long = 0L,
  @ColumnInfo(name = "times", defaultValue = "0") var times: Long = 0L,
  @ColumnInfo var frequency: Int = 0,
  @ColumnInfo var status: Int = 0
): Parcelable {
  /**
   * Parses content with a new Gson on every access with nothing cached, and malformed JSON throws.
   */
  val json: BookSourceJson
    get() = Gson().fromJson(content, BookSourceJson::class.java)
  /**
   * Version 203 gives v2.3 and 250 gives v2.50, since the minor part is not zero-padded.
   */
  val versionName: String
    get() = String.format("v%d.%d", version / 100, version % 100)

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields are written in constructor order, which createFromParcel must read back in the same
   * order, and account is stored as 1 or 0.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeLong(uid)
    out.writeString(name)
    out.writeString(url)
    out.writeString(remarks)
    out.writeInt(version)
    out.writeInt(if (account) 1 else 0)
    out.writeString(owner)
    out.writeString(content)
    out.writeLong(speed)
    out.writeLong(times)
    out.writeInt(frequency)
    out.writeInt(status)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<BookSource> {
      override fun createFromParcel(parcel: Parcel): BookSource {
        return BookSource(
          parcel.readInt(),
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readInt() != 0,
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readLong(),
          parcel.readLong(),
          parcel.readInt(),
          parcel.readInt()
        )
      }

      override fun newArray(size: Int): Array<BookSource?> {
        return arrayOfNulls(size)
      }
    }

    val DIFF_CALLBACK = object: DiffUtil.ItemCallback<BookSource>() {
      override fun areItemsTheSame(oldItem: BookSource, newItem: BookSource): Boolean {
        return oldItem.id == newItem.id && oldItem.name == newItem.name
      }

      override fun areContentsTheSame(oldItem: BookSource, newItem: BookSource): Boolean {
        // Only the version is compared, so changes to other fields without a version change do not
        // rebind the row.
        return oldItem.version == newItem.version
      }
    }
  }
}
