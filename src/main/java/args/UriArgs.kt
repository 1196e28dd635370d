package args

import android.net.Uri
import androidx.core.os.bundleOf

/** Navigation arguments of the local-book import: the content URIs to import. */
class UriArgs(val uris: Array<Uri>) {
    fun toBundle() = bundleOf("uris" to uris)
}
