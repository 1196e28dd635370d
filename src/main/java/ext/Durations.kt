package ext

/** A reading time in seconds as hours and minutes: 1800 gives 30分钟, 7200 gives 2小时, 5400 gives 1小时30分钟. */
fun Long.formatDuration(): String = when {
    this < 3600 -> "%d分钟".format(this / 60)
    this / 60 % 60 == 0L -> "%d小时".format(this / 3600)
    else -> "%d小时%d分钟".format(this / 3600, this / 60 % 60)
}
