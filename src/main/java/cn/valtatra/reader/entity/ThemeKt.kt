/*
 * Builds preset themes with fixed ids and colors. The first three take the caller's account uid.
 * The paper theme is fixed at id 1 and uid -1, with opaque white background and foreground and
 * opaque black control and content colors.
 */
package cn.valtatra.reader.entity

fun buildNightTheme(uid: Long): Theme {
    return Theme(
            1580000000001, uid, "默认主题", true,
            -15592942, -15329770,
            -14713111, -9145228,
            "示例作者"
    )
}

fun buildLightTheme(uid: Long): Theme {
    return Theme(
            1580000000000, uid, "默认主题", false,
            -592135, -1,
            -15044118, -14737632,
            "示例作者"
    )
}

fun buildStoryTheme(uid: Long): Theme {
    return Theme(
            1580000000003, uid, "和风物语", false,
            -726562, -3096,
            -1606081, -13495543,
            "示例作者"
    )
}

fun buildPaperTheme(): Theme {
    return Theme(
            1, -1, "电纸书", false,
            0xffffffff.toInt(), 0xffffffff.toInt(),
            0xff000000.toInt(), 0xff000000.toInt()
    )
}
