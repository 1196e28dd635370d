package booksource

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * Arguments of the book source's web page (authorizationWebFragment): the url it opens.
 */
data class BookSourceAuthArgs(val url: String) : NavArgs {
    fun toBundle() = bundleOf("url" to url)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BookSourceAuthArgs(bundle.getString("url")!!)
    }
}
