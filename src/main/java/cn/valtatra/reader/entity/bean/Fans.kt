/*
 * Describes a follower read by Gson, where the JSON keys username, clevel and headPic fill renamed
 * properties.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import app.ui.SourceIcons
import com.google.gson.annotations.SerializedName

data class Fans(
  val id: Long, @SerializedName("username") val nickname: String, @SerializedName("clevel") val level: Int,
  @SerializedName("headPic") val avatar: String
) {

  /**
   * Each read uses level to look up an icon in SourceIcons.levelIcons.
   */
  val levelResId
    get() = SourceIcons.levelIcons[level]

  companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Fans>() {
      override fun areContentsTheSame(oldItem: Fans, newItem: Fans) = oldItem == newItem
      override fun areItemsTheSame(oldItem: Fans, newItem: Fans) = oldItem.id == newItem.id
    }
  }
}
