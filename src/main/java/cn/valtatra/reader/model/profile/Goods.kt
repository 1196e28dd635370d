package cn.valtatra.reader.model.profile

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize

/**
 * Membership goods bought with coins; describe is the goods code, such as VIP-M.
 */
@Parcelize
data class Goods(val id: Long, val describe: String, val price: Int) : Parcelable {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Goods> = object : DiffUtil.ItemCallback<Goods>() {
            override fun areItemsTheSame(oldItem: Goods, newItem: Goods) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Goods, newItem: Goods) = oldItem == newItem
        }
    }

    fun days(): String = when (describe) {
        "VIP-Y" -> "365"
        "VIP-Q" -> "90"
        else -> "30"
    }
}
