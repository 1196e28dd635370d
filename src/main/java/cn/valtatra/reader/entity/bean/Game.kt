/*
 * Describes a prize draw read from JSON, adding display values and list diffing.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat

data class Game(
  val id: Long, val prize: String, val ended: Boolean,
  @SerializedName("volType") val type: Int,
  @SerializedName("poolType") val prizeType: Int,
  @SerializedName("volumeNow") val now: Int,
  @SerializedName("volumeMax") val max: Int?,
  @SerializedName("endTime") val end: Long?,
  val username: String?, val updateTime: Long
) {

  /**
   * Treats updateTime as epoch milliseconds and formats it into an issue label.
   */
  val date: String
    get() = SimpleDateFormat("第yyyyMMdd期").format(updateTime)

  /**
   * The prize JSON string is parsed into a new PrizeMedal on every read.
   */
  val medal: PrizeMedal
    get() = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create().run { fromJson(prize, PrizeMedal::class.java) }

  /**
   * A null or whitespace-only username shows a placeholder square.
   */
  val nickname: String
    get() = if (null == username || username.isBlank()) "□"  else username

  companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Game>() {
      // Only now is compared, so a change to any other field alone does not rebind the row.
      override fun areContentsTheSame(oldItem: Game, newItem: Game) = oldItem.now == newItem.now
      override fun areItemsTheSame(oldItem: Game, newItem: Game) = oldItem.id == newItem.id
    }
  }
}
