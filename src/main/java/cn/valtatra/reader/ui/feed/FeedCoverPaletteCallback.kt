/*
 * Tints a feed card from its cover image. When the drawable is ready, its dominant palette swatch
 * is extracted and applied to the card's stroke and background through ColorUtil.withAlpha.
 */
package cn.valtatra.reader.ui.feed

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette
import com.google.android.material.card.MaterialCardView
import app.core.common.util.ColorUtil
import app.core.common.util.PaletteUtil
import app.core.common.adapter.ItemHolder

class FeedCoverPaletteCallback(private val item: ItemHolder) : (Drawable) -> Unit {

    override fun invoke(drawable: Drawable) {
        val card = item.itemView as MaterialCardView
        // Near-white swatches use the swatch's body text color instead of their own rgb. For
        // example, 230,230,230 qualifies because every channel is above 200, while 230,180,230
        // keeps its rgb.
        PaletteUtil.extractDominant(drawable) { dominant: Palette.Swatch ->
            val color = if (Color.red(dominant.rgb) > 200 && Color.green(dominant.rgb) > 200 && Color.blue(dominant.rgb) > 200) dominant.bodyTextColor else dominant.rgb
            (item.itemView as MaterialCardView).strokeColor = ColorUtil.withAlpha(color, 30)
            (item.itemView as MaterialCardView).setCardBackgroundColor(ColorUtil.withAlpha(color, 10))
        }
    }
}
