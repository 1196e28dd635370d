/*
 * Holds the app's settings in one mutable data class where every property has a default, so a bare
 * constructor call gives a complete set; theme fields hold style resource ids from R.style, and
 * the nested bookshelf settings start as a new BookshelfPreferences.
 */
package cn.valtatra.reader.entity

import androidx.annotation.Keep
import cn.valtatra.reader.R

@Keep
data class AppPreferences(
    var jwt: String = "",
    var token: String = "",
    var bookshelfPreferences: BookshelfPreferences = BookshelfPreferences(),
    var lastNoticeTimestamp: Long = 0L,
    var lastCheckUpdate: Long = 0L,
    var orientationLock: Boolean = true,
    var highFrameRate: Boolean = false,
    var themeMode: Int = 0,
    var lightTheme: Int = R.style.Theme_Reader_Red,
    var darkTheme: Int = R.style.Theme_Reader_Ancient_Dark,
    var reward: String = "",
    var readerLightTheme: Long = 1580000000000L,
    var readerNightTheme: Long = 1580000000001L,
    //阅读器相关
    var brightness: Int = -1,
    var family: String = "",
    var fontSize: Float = 18f,
    var fontWeight: Float = 0f,
    var letterSpacing: Float = 0f,
    var lineSpacing: Float = 1.3f,
    var paragraphSpacing: Int = 0,
    var dormant: Boolean = false,
    var volumeTurnPage: Boolean = false,
    var fullscreenNext: Boolean = false,
    var clickFlipAnimation: Boolean = false,
    var optimizeImage: Boolean = false,
    var mipmapFollow: Boolean = false,
    var paddingHorizontal: Int = 24,
    var paddingTop: Int = 24,
    var paddingBottom: Int = 24,
    var paddingInner: Int = 20,
    var fullscreen: Boolean = true,
    var rtl: Boolean = false,
    var flip: Int = 0,
)
