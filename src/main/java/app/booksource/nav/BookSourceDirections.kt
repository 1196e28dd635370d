package app.booksource.nav

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.PolymericSource

/**
 * Directions from the polymeric source list: a source opens its property page.
 */
object BookSourceDirections {
    fun actionSource(polymeric: PolymericSource): NavDirections =
        ActionOnlyNavDirections(R.id.action_source).apply { arguments.putAll(bundleOf("polymeric" to polymeric)) }
}
