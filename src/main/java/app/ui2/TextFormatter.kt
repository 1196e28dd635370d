package app.ui2

import androidx.core.os.bundleOf

/** Navigation arguments of a web page: the address it opens. */
class TextFormatter(val url: String) {
    fun toBundle() = bundleOf("url" to url)
}
