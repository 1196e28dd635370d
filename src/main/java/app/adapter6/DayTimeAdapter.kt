/*
 * Binds DayTime rows as labelled bars whose height is time over maxTime, highlighting today's row
 * and passing tapped items to onItemClick.
 */
package app.adapter6

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import cn.valtatra.reader.databinding.DayTimeItemBinding
import cn.valtatra.reader.entity.bean.DayTime
import app.ui3.BindingListAdapter
import app.ui.dpToPx
import kotlin.math.max
import kotlin.math.min

class DayTimeAdapter(private val today: DayTime, private val maxTime: Int, private val onItemClick: (DayTime) -> Unit) : BindingListAdapter<DayTime, DayTimeItemBinding>(DayTime.DIFF_CALLBACK) {

    override fun bindItem(binding: DayTimeItemBinding, data: DayTime, position: Int) {
        binding.labelText.isActivated = (data.day == today.day)
        binding.labelText.paint.isFakeBoldText = (data.day == today.day)
        binding.labelText.text = data.label

        binding.timeView.isActivated = data.time >= 30f
        binding.timeView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = data.time.toFloat().div(maxTime).computeHeight(binding.root.context.dpToPx(152), binding.root.context.dpToPx(8))
        }

        binding.root.setOnClickListener { onItemClick(data) }
    }

    private fun Float.computeHeight(full: Int, min: Int): Int {
        // A ratio above zero is capped at 1 and the height never drops below min: with full 300
        // and min 16, ratio 0.5 gives 150 and 0.01 gives 3, raised to 16; a ratio of zero gives 0.
        return if (this <= 0f) { full * min(this, 1f).toInt() } else { max((full * min(this, 1f)).toInt(), min) }
    }
}
