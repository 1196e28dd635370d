package reader.theme

import android.os.Bundle
import androidx.navigation.NavArgs
import cn.valtatra.reader.model.entity.Theme

/** Arguments for the theme editor: the theme to edit, under the key "theme". */
data class ThemeEditArgs(val theme: Theme) : NavArgs {

  companion object {
    @Suppress("deprecation")
    @JvmStatic
    fun fromBundle(bundle: Bundle): ThemeEditArgs {
      bundle.classLoader = ThemeEditArgs::class.java.classLoader
      val theme = bundle.getParcelable<Theme>("theme")
        ?: throw IllegalArgumentException("Required argument \"theme\" is missing and does not have an android:defaultValue")
      return ThemeEditArgs(theme)
    }
  }
}
