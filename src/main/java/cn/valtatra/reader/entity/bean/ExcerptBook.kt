/*
 * Holds one book's excerpt summary so it can be passed between Android components in a Parcel and
 * diffed in RecyclerView lists.
 */
package cn.valtatra.reader.entity.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class ExcerptBook(var id: String, val name: String, val author: String, val cover: String, val count: Int) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(author)
    parcel.writeString(cover)
    parcel.writeInt(count)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ExcerptBook> {
      // Fields are read in exactly the order writeToParcel wrote them, and any null string read
      // fails through !! with a NullPointerException.
      override fun createFromParcel(parcel: Parcel) = ExcerptBook(
        parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readInt()
      )

      override fun newArray(size: Int) = arrayOfNulls<ExcerptBook>(size)
    }

    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExcerptBook>() {
      override fun areContentsTheSame(oldItem: ExcerptBook, newItem: ExcerptBook) = oldItem == newItem
      // A matching id means the same row, while areContentsTheSame compares all five fields, so a
      // changed count redraws that row in place.
      override fun areItemsTheSame(oldItem: ExcerptBook, newItem: ExcerptBook) = oldItem.id == newItem.id
    }
  }
}
