/*
 * Reports two cloud themes as matching when their id values are equal.
 */
package cn.valtatra.reader.view.reader.theme

import cn.valtatra.reader.model.CloudTheme

object CloudThemeIdMatcher : (CloudTheme, CloudTheme) -> Boolean {

    override fun invoke(old: CloudTheme, that: CloudTheme): Boolean {
        return old.id == that.id
    }

}
