/*
 * Pairs a display label with a font file, loading its Typeface from the file or falling back to
 * the default when the file is absent.
 */
package cn.valtatra.reader.model

import android.graphics.Typeface
import java.io.File

data class Font(val display: String, val path: File) {
    fun getTypeface(): Typeface {
        return if (path.exists()) {
            Typeface.createFromFile(path)
        } else {
            Typeface.DEFAULT
        }
    }

    /**
     * Two fonts are equal when their absolute paths match, whatever their display labels.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Font) {
            other.path.absolutePath == path.absolutePath
        } else {
            super.equals(other)
        }
    }

    // Consistent with equals, which compares only the absolute path
    override fun hashCode(): Int {
        return path.absolutePath.hashCode()
    }
}
