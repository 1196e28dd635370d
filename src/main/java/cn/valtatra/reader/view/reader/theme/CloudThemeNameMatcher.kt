/*
 * Reports two cloud themes as matching when their names are equal, whatever their ids.
 */
package cn.valtatra.reader.view.reader.theme

import cn.valtatra.reader.model.CloudTheme

object CloudThemeNameMatcher : (CloudTheme, CloudTheme) -> Boolean {

    override fun invoke(old: CloudTheme, that: CloudTheme): Boolean {
        return old.name == that.name
    }

}
