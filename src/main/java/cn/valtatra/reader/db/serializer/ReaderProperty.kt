package cn.valtatra.reader.db.serializer

/** The fields of ReaderPreferences that are set one by one and synchronised by name. */
enum class ReaderProperty {
    version,
    lightTheme,
    darkTheme,
    paddingTop,
    paddingBottom,
    paddingHorizontal,
    paddingInner,
    family,
    fontSize,
    fontWeight,
    letterSpacing,
    lineSpacing,
    paragraphSpacing,
    flip,
    fullscreen,
    optimizeImage,
    brightness,
    volumeTurnPage,
    clickLeftNextPage,
    clickToTurnAnimation,
    dormant,
    rtl,
    backgroundFollowing
}
