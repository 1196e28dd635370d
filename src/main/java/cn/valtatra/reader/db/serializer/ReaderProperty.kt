package cn.valtatra.reader.db.serializer

/**
 * One entry per ReaderPreferences field that the settings screens change; the names are the JSON
 * keys of ReaderPreferences.toJson.
 */
enum class ReaderProperty {
    version, lightTheme, darkTheme, paddingTop, paddingBottom, paddingHorizontal, paddingInner,
    family, fontSize, fontWeight, letterSpacing, lineSpacing, paragraphSpacing,
    flip, fullscreen, optimizeImage,
    brightness, volumeTurnPage, clickLeftNextPage, clickToTurnAnimation, dormant, rtl,
    backgroundFollowing
}
