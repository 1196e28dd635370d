/*
 * Parcelable group made of an id and a name. The using flag sits outside the constructor, so it is
 * left out of equals, hashCode, copy and the parcel.
 */
package cn.valtatra.reader.entity

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Ignore
import kotlinx.parcelize.Parcelize

/**
 * 分组
 */
@Parcelize
data class Group(var id: Long, var name: String) : Parcelable {
    @Ignore
    var using = false

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Group>() {
            override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean {
                // Always false, so DiffUtil rebinds every group it keeps and a changed using flag
                // still shows.
                return false
            }
        }

        /**
         * A placeholder group with id 0 and an empty name.
         */
        fun create(): Group {
            return Group(0, "")
        }
    }
}
