package dialog

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the book-converting dialog: the documents to import.
 */
class BookConvertingArgs(val uris: Array<Uri>) : NavArgs {
    fun toBundle() = Bundle().apply { putParcelableArray("uris", uris) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BookConvertingArgs(bundle.getParcelableArray("uris")!!.map { it as Uri }.toTypedArray())
    }
}
