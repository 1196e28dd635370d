/*
 * Binds each loaded store theme to a grid cell that is forced to the given height and shows the
 * theme's image. The cell carries the check when the theme's owner flag is set. A tap on the cell
 * goes to install with the adapter position, and a tap on the preview button goes to preview.
 */
package theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.loadImage
import cn.valtatra.reader.databinding.ThemeStoreItemBinding
import cn.valtatra.reader.model.entity.Theme
import ui.base.BindingPagingAdapter

/**
 * The theme store's pages: a tap installs the theme, the preview button shows it on a sample page.
 * Installed themes carry the check.
 */
class ThemeStoreAdapter(
    private val itemHeight: Int,
    private val install: (Theme, Int) -> Unit,
    private val preview: (Theme) -> Unit
) : BindingPagingAdapter<Theme, ThemeStoreItemBinding>(Theme.DIFF_CALLBACK) {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup, viewType: Int) =
        ThemeStoreItemBinding.inflate(inflater, container, false)

    override fun bind(binding: ThemeStoreItemBinding, position: Int) {
        // A position whose item is not loaded yet gives null. The cell then keeps whatever it was
        // bound to before, listeners included.
        val theme = getItem(position) ?: return
        binding.theme = theme
        binding.root.layoutParams = binding.root.layoutParams.apply { height = itemHeight }
        // A blank image string becomes null before loading, so blank and missing images are loaded
        // alike.
        binding.imageView.loadImage(theme.mipmap?.takeIf { it.isNotBlank() })
        binding.checkImage.visibility = if (theme.owner) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { install(theme, position) }
        binding.previewImage.setOnClickListener { preview(theme) }
    }
}
