package cn.valtatra.reader.model.profile

import androidx.recyclerview.widget.DiffUtil
import java.util.Date

/**
 * A prize pool of the activity center, as the server's dp/pools/v2 lists it: a medal won by one of
 * the users who paid silver tickets into it.
 */
data class Pool(
    val id: Long,
    val prize: Prize,
    val volumeNow: Int,
    val volumeMax: Int,
    val startTime: Date,
    val endTime: Date?,
    val winner: Winner?
) {
    data class Prize(val name: String, val icon: String)

    data class Winner(val username: String, val headPicUrl: String)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Pool>() {
            override fun areItemsTheSame(oldItem: Pool, newItem: Pool) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Pool, newItem: Pool) = oldItem == newItem
        }
    }
}
