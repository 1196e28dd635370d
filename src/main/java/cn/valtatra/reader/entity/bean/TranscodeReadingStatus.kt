/*
 * Holds the per-source state of a transcode resource search for list display. The DiffUtil
 * callback matches rows by source url, getSpeedResId turns the state into a signal icon, and
 * update copies fresh results into an existing row.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.BookSource
import cn.valtatra.reader.utils.TranscodeReading

data class TranscodeReadingStatus(val source: BookSource, var speed: Long = -1, var failed: Boolean = false, var metadata: TranscodeReading.Metadata? = null) {

  var using = false
  var message = "search for resources in ${source.url}"

  companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TranscodeReadingStatus>() {
      override fun areItemsTheSame(oldItem: TranscodeReadingStatus, newItem: TranscodeReadingStatus): Boolean {
        return oldItem.source.url == newItem.source.url
      }

      override fun areContentsTheSame(oldItem: TranscodeReadingStatus, newItem: TranscodeReadingStatus): Boolean {
        // A change only in speed, failed or message still counts as unchanged content.
        return oldItem.source.url == newItem.source.url && oldItem.metadata?.url2 == newItem.metadata?.url2
      }
    }
  }

  @androidx.annotation.DrawableRes
  fun getSpeedResId(): Int {
    if (metadata == null && !failed) return R.drawable.ic_signal_connecting
    return when {
      // The default speed of -1 gives the error icon; for example 2500 gives warning, 5000 good
      // and 9999 excellent.
      speed < 0 -> R.drawable.ic_signal_error
      speed < 3000 -> R.drawable.ic_signal_warning
      speed < 9999 -> R.drawable.ic_signal_good
      else -> R.drawable.ic_signal_excellent
    }
  }

  /**
   * Copies every field except source and using.
   */
  fun update(status: TranscodeReadingStatus) {
    metadata = status.metadata
    failed = status.failed
    message = status.message
    speed = status.speed
  }
}
