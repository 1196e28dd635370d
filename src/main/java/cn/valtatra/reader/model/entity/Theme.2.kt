package cn.valtatra.reader.model.entity

import android.graphics.Color

/**
 * Fixed ids let getById and has find the built-in themes under any uid.
 */
fun buildLightTheme(uid: Long): Theme {
    return Theme(id = 1580000000000L, uid, brand = "默认主题",  dark = false, light = 0xFFF6F6F9.toInt(), dim = Color.WHITE, standard = 0xFF1A71EA.toInt(), highlight = 0xFF1F1F20.toInt(), sketch = "厚墨")
}

fun buildNightTheme(uid: Long): Theme {
    return Theme(id = 1580000000001L, uid, brand = "默认主题", dark = true, light = 0xFF121212.toInt(), dim = 0xFF161616.toInt(), standard = 0xFF1F7EE9.toInt(), highlight = 0xFF747474.toInt(), sketch = "厚墨")
}

fun buildStoryTheme(uid: Long): Theme {
    return Theme(id = 1580000000003L, uid, brand = "和风物语", dark = false, light = 0xFFF4E9DE.toInt(), dim = 0xFFFFF3E8.toInt(), standard = 0xFFE77E3F.toInt(), highlight = 0xFF321309.toInt(), sketch = "厚墨")
}

/**
 * uid -1 keeps this theme out of per-user queries unless -1 is passed. sketch is left at its
 * default.
 */
fun buildPaperTheme(): Theme {
    return Theme(id = 1L, uid = -1L, brand = "电纸书", dark = false, light = 0xFFFFFFFF.toInt(), dim = 0xFFFFFFFF.toInt(), standard = 0xFF000000.toInt(), highlight = 0xFF000000.toInt())
}
