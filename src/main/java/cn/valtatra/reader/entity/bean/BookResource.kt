/*
 * Tracks one BookSource as a search candidate: its measured speed, failure flag, fetched metadata
 * and status message. Identity is the source URL. update copies result fields from another
 * instance and leaves using unchanged.
 */
package cn.valtatra.reader.entity.bean

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.BookSource
import cn.valtatra.reader.utils.TranscodeReading

data class BookResource(
    val source: BookSource,
    var speed: Long = Long.MAX_VALUE,
    var failed: Boolean = false,
    var metadata: TranscodeReading.Metadata? = null,
) {

    var using = false

    var message = "search for resources in ${source.url}"

    override fun equals(other: Any?): Boolean {
        return if (other is BookResource) {
            other.source.url == this.source.url
        } else {
            super.equals(other)
        }
    }

    override fun hashCode() = this.source.url.hashCode()

    fun update(resource: BookResource) {
        metadata = resource.metadata
        failed = resource.failed
        message = resource.message
        speed = resource.speed
    }

    /**
     * Sources that have metadata or are in use keep their raw speed, and unmeasured ones stay at
     * MAX_VALUE. Any other source gets a 300000 penalty, so 2000 becomes 302000.
     */
    fun getRealTimeSpeed() = when {
        metadata != null || using -> speed
        speed == Long.MAX_VALUE -> Long.MAX_VALUE
        else -> 300000 + speed
    }

    // 获取可用性图标
    @DrawableRes
    fun getSpeedResId() = when {
        // An icon appears only once metadata has arrived or the search has failed. For example, a
        // speed of 5000 gives the middle icon, and 0 means no drawable.
        metadata != null || failed -> when {
            speed == Long.MAX_VALUE -> R.drawable.icon_timeout
            speed < 3000L -> R.drawable.icon_high
            speed < 9999L -> R.drawable.icon_middle
            else -> R.drawable.icon_low
        }
        else -> 0
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookResource>() {
            override fun areItemsTheSame(oldItem: BookResource, newItem: BookResource): Boolean {
                return oldItem.source.url == newItem.source.url
            }

            override fun areContentsTheSame(oldItem: BookResource, newItem: BookResource): Boolean {
                // Always false, so DiffUtil rebinds every kept item on each update.
                return false
            }
        }

    }

}
