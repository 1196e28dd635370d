/*
 * Treats two themes as the same when their ids match, ignoring every other field.
 */
package cn.valtatra.reader.view.reader.theme

import cn.valtatra.reader.model.CloudTheme

object ThemeIdEquality {
    fun isSameId(old: CloudTheme, theme: CloudTheme): Boolean = old.id == theme.id
}
