/*
 * Supplies a new year/month/day hour:minute formatter with Chinese locale, usable as a lazy
 * initializer.
 */
package cn.valtatra.reader.ui.discover.storage

import java.text.SimpleDateFormat
import java.util.Locale

internal object DateFormatProvider: Function0<SimpleDateFormat> {
    override fun invoke(): SimpleDateFormat {
        return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE)
    }
}
