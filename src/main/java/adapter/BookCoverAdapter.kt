/*
 * Binds a list of strings to cover cells: each cell's cover view gets the fixed size from the
 * constructor, the string is handed to CoverImageAdapter.loadImage, and tapping the cell returns
 * the same string through callback, with rows diffed by DiffCallbacks.stringCallback.
 */
package adapter

import android.util.Size
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.DiffCallbacks
import app.ui.setLayoutSize
import app.ui3.BindingListAdapter
import cn.valtatra.reader.databinding.BookCoverItemBinding
import reader.pagesnap.CoverImageAdapter

class BookCoverAdapter(
    private val size: Size, private val callback: (String) -> Unit
) : BindingListAdapter<String, BookCoverItemBinding>(DiffCallbacks.stringCallback()) {

    override fun bindItem(binding: BookCoverItemBinding, data: String, position: Int) {
        // Set on every bind, so a reused view always ends up at the same size whatever it held
        // before.
        binding.coverView.updateLayoutParams<ConstraintLayout.LayoutParams> { setLayoutSize(size) }
        CoverImageAdapter.loadImage(binding.coverView, data)
        binding.root.setOnClickListener {
            callback(data)
        }
    }
}
