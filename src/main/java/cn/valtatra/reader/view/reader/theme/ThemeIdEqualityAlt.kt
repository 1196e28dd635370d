/*
 * Same id-only comparison as ThemeIdEquality, written with a block body.
 */
package cn.valtatra.reader.view.reader.theme

import cn.valtatra.reader.model.CloudTheme

object ThemeIdEqualityAlt {

    fun isSameId(old: CloudTheme, theme: CloudTheme): Boolean {
        return old.id == theme.id
    }

}
