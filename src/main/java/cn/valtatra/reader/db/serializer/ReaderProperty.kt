package cn.valtatra.reader.db.serializer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The fields of ReaderPreferences that are set one by one and synchronised by name; the theme pages take theirs as an argument. */
@Parcelize
enum class ReaderProperty : Parcelable {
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
