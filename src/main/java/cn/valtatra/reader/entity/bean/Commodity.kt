/*
 * Commodity is a purchasable item parsed with Gson, where the JSON keys sPrice and oPrice fill
 * price and originalPrice. It carries a RecyclerView diff callback and helpers that turn its code
 * into a day count and apply a percentage discount.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import kotlin.math.ceil

data class Commodity(val id: Long, val name: String, var code: String,
                     val pic: String?, @SerializedName("sPrice") val price: Int,
                     @SerializedName("oPrice") val originalPrice: Int, var inventory: Int) {

    companion object {
        /**
         * Rows match by id, and the data-class equality compares every constructor field,
         * including the mutable code and inventory.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Commodity> = object : DiffUtil.ItemCallback<Commodity>() {
            override fun areItemsTheSame(oldItem: Commodity, newItem: Commodity): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Commodity, newItem: Commodity): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * VIP-Y gives 365 and VIP-Q gives 90. Any other code, unknown ones included, falls back to 30.
     */
    fun days(): String {
        return when(code) {
            "VIP-Y" -> "365"
            "VIP-Q" -> "90"
            else -> "30"
        }
    }

    /**
     * Discount is a percentage that is rounded up, e.g. price 1999 with discount 85 gives 1999 ×
     * 0.85 = 1699.15, which becomes 1700.
     */
    fun discountPrice(discount: Int) = ceil(price.times(discount * 0.01f)).toInt()

}
