package base

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cn.valtatra.reader.R

/**
 * Navigation directions from the reader settings: the page-turn mode screen.
 */
object ReaderSettingsFragmentDirections {
    fun turnPages(): NavDirections = ActionOnlyNavDirections(R.id.turnPages)
}
