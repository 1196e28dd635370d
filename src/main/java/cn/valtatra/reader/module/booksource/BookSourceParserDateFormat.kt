/*
 * Returns a new SimpleDateFormat on each call, so callers never share this formatter, which is not
 * thread-safe.
 */
package cn.valtatra.reader.module.booksource

import java.text.SimpleDateFormat
import java.util.Locale

object BookSourceParserDateFormat : () -> SimpleDateFormat {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE)
    }
}
