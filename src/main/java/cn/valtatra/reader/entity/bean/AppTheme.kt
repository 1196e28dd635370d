/*
 * Describes an app theme and keeps the built-in themes as companion getters, with a DiffUtil
 * callback for lists that show them. Each getter builds a new instance on every read, so two reads
 * return equal but distinct objects. In every built-in theme, the background slot holds a drawable
 * resource id, not a color. Only spring and girl set vip. Only night, fluorescence and dark set
 * dark.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.R

data class AppTheme(
    val id: Int,
    val dark: Boolean, val name: String,
    val emphasis: Int, val control: Int,
    val foreground: Int, val background: Int,
    val vip: Boolean
) {
    companion object {

        val night get() = AppTheme(
            18, true, "极夜", -570425345, -16738561, -16777216, R.drawable.bg_theme_night, false
        )

        val fluorescence get() = AppTheme(
            19, true, "荧光", -570425345, -16728885, -13420216, R.drawable.bg_theme_fluorescence, false
        )

        val dark get() = AppTheme(
            17, true, "晚霞", -570425345, -1524368, -15131102, R.drawable.bg_theme_dark, false
        )

        val light get() = AppTheme(
            1, false, "朝霞", -587202560, -26624, -1, R.drawable.bg_theme_rosy_clouds, false
        )

        val glacier get() = AppTheme(
            2, false, "冰川", -586739654, -13733147, -920072, R.drawable.bg_theme_glaciers, false
        )

        val papyrus get() = AppTheme(
            3, false, "莎草", -587202560, -14540254, -396568, R.drawable.bg_theme_papyrus, false
        )

        val spring get() = AppTheme(
            4, false, "春意", -15517906, -11224949, -525069, R.drawable.bg_theme_spring, true
        )

        val girl get() = AppTheme(
            5, false, "少女", -12768725, -30562, -67848, R.drawable.bg_theme_girl, true
        )

        /**
         * Items and contents are both matched on id alone, so a theme whose other fields differ
         * under the same id counts as unchanged.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AppTheme>(){
            override fun areItemsTheSame(oldItem: AppTheme, newItem: AppTheme): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AppTheme, newItem: AppTheme): Boolean =
                oldItem.id == newItem.id
        }

    }
}
