package theme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.loadImage
import app.ui.visibleOriginExcludingStatusBar
import cn.valtatra.reader.databinding.ThemeItemBinding
import cn.valtatra.reader.entity.bean.Point
import cn.valtatra.reader.model.entity.Theme
import ui.base.BindingListAdapter

/**
 * The reader's themes in a grid: a tap chooses the theme, the more button opens its actions at the
 * button's position. The theme whose id is selected carries the check.
 */
class ThemeAdapter(
    private val maxHeight: Int,
    private val themeClick: (Theme) -> Unit,
    private val themeEdit: (Theme, Point) -> Unit
) : BindingListAdapter<Theme, ThemeItemBinding>(Theme.DIFF_CALLBACK) {

    private var selectedId = 0L

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup, viewType: Int) =
        ThemeItemBinding.inflate(inflater, container, false)

    override fun bind(binding: ThemeItemBinding, data: Theme, position: Int) {
        binding.theme = data
        binding.root.layoutParams = binding.root.layoutParams.apply { height = maxHeight }
        binding.imageView.loadImage(data.mipmap?.takeIf { it.isNotBlank() })
        binding.checkImage.visibility = if (data.id == selectedId) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { themeClick(data) }
        binding.moreImage.setOnClickListener { themeEdit(data, it.visibleOriginExcludingStatusBar) }
    }

    fun selectTheme(id: Long) {
        selectedId = id
        notifyItemRangeChanged(0, itemCount)
    }
}
