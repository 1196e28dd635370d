/*
 * Reports two themes as matching when their names are equal.
 */
package cn.valtatra.reader.view.reader.theme

import cn.valtatra.reader.model.Theme

object ThemeNameCheck : (Theme, Theme) -> Boolean {

    override fun invoke(old: Theme, that: Theme): Boolean {
        return old.name == that.name
    }

}
