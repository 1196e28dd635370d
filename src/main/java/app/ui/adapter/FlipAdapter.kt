/*
 * Lists Flip items at a fixed row height, checking and disabling the row whose type matches the
 * selected value; a tap passes the item's type, not its adapter position, to the callback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.valtatra.reader.databinding.FlipItemBinding
import cn.valtatra.reader.model.reader.Flip
import ui.base.BindingListAdapter

class FlipAdapter(private val itemHeight: Int, private val onItemClick: (Int) -> Unit) :
    BindingListAdapter<Flip, FlipItemBinding>(Flip.DIFF_CALLBACK) {

    /**
     * Holds a Flip type value that is compared against data.type, despite its name; it stays 0
     * until setSelectedPosition is called.
     */
    private var selectedPosition: Int = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup, viewType: Int) =
        FlipItemBinding.inflate(inflater, container, false)

    override fun bind(binding: FlipItemBinding, data: Flip, position: Int) {
        binding.flip = data
        binding.checkImage.visibility = if (data.type == selectedPosition) View.VISIBLE else View.GONE
        binding.root.isEnabled = binding.checkImage.visibility == View.GONE
        with(binding.root) {
            layoutParams = layoutParams.apply {
                height = itemHeight
            }
        }
        binding.root.setOnClickListener { onItemClick.invoke(data.type) }
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row, because the previously checked row must lose its mark as well.
        notifyItemRangeChanged(0, currentList.size)
    }
}
