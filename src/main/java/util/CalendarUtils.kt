package util

import java.util.Calendar

/**
 * Midnight of this calendar's day, in its time zone, as epoch milliseconds.
 */
fun Calendar.startOfDayMillis(): Long {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    return timeInMillis
}
