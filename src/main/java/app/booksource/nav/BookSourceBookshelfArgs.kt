/*
 * Carries a source and one of its features between navigation destinations, as a Bundle under the
 * keys "polymeric" and "feature".
 */
package app.booksource.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.transcode.entity.Extra

/**
 * Arguments of a source's bookshelf: the source and the feature whose books it lists.
 */
data class BookSourceBookshelfArgs(val polymeric: PolymericSource, val feature: Extra) : NavArgs {
    fun toBundle() = bundleOf("polymeric" to polymeric, "feature" to feature)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookSourceBookshelfArgs {
            // The Parcelable classes are the app's own, so the bundle needs the app's class loader
            // to read them back.
            bundle.classLoader = BookSourceBookshelfArgs::class.java.classLoader
            return BookSourceBookshelfArgs(bundle.getParcelable("polymeric")!!, bundle.getParcelable("feature")!!)
        }
    }
}
