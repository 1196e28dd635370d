/*
 * Defines a reader colour theme as a Room row keyed by id together with uid, deleted with its user
 * and Parcelable for passing between components. Four ARGB ints hold the colours. Read-only
 * properties turn them into labelled hex strings and alpha variants, recomputed on each read. The
 * companion supplies a starter theme and a list diff callback. Top-level builders make the
 * built-in themes with fixed ids for a given uid.
 */
package cn.valtatra.reader.model.entity

import android.graphics.Color
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.ui.withAlpha
import app.ui.toHex2
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The composite key lets the same fixed built-in id exist once for each user.
 */
@Entity(tableName = "theme",
    indices = [Index("uid")],
    foreignKeys = [ForeignKey(
        entity = User::class,
        parentColumns = ["uid"],
        childColumns = ["uid"],
        onDelete = ForeignKey.CASCADE)
    ],
    primaryKeys = ["id", "uid"]
)
/**
 * Parcelize serializes only the constructor properties; the derived getters are recomputed after
 * unparceling.
 */
@Parcelize
data class Theme(
    val id: Long,
    var uid: Long,
    var name: String,
    var dark: Boolean,
    var background: Int,
    var foreground: Int,
    var control: Int,
    var content: Int,

    var author: String? = null,
    var owner: Boolean = false,
    var mipmap: String? = null,
    @SerializedName("dlCount")
    var time: Int = 0,
): Parcelable {
    companion object {

        /**
         * Starts from a built-in palette under uid -1 and keeps its fixed id. It replaces the name
         * and marks the theme as owned.
         */
        fun default(dark: Boolean): Theme {
            val theme = if (dark) buildNightTheme(-1L) else buildLightTheme(-1L)
            theme.name = "新建主题"
            theme.owner = true
            return theme
        }

        /**
         * Identity is by id only. Contents compare only name, time and owner, so a change to the
         * colours alone is not reported as a content change.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Theme>() {
            override fun areItemsTheSame(oldItem: Theme, newItem: Theme): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Theme, newItem: Theme): Boolean {
                return oldItem.name == newItem.name &&
                        oldItem.time == newItem.time &&
                        oldItem.owner == newItem.owner
            }
        }
    }

    /**
     * Channels go in alpha, red, green, blue order; the light background 0xFFF6F6F9 gives 255,
     * 246, 246, 249, each passed to toHex2.
     */
    val backgroundString: String get() = String.format("背景 #%s%s%s%s", Color.alpha(background).toHex2(),
            Color.red(background).toHex2(), Color.green(background).toHex2(), Color.blue(background).toHex2())

    val contentString: String get() = String.format("正文 #%s%s%s%s", Color.alpha(content).toHex2(),
            Color.red(content).toHex2(), Color.green(content).toHex2(), Color.blue(content).toHex2())

    val controlString: String get() = String.format("强调 #%s%s%s%s", Color.alpha(control).toHex2(),
            Color.red(control).toHex2(), Color.green(control).toHex2(), Color.blue(control).toHex2())

    val foregroundString: String get() = String.format("菜单 #%s%s%s%s", Color.alpha(foreground).toHex2(),
            Color.red(foreground).toHex2(), Color.green(foreground).toHex2(), Color.blue(foreground).toHex2())

    /**
     * A null mipmap becomes an empty string.
     */
    val mipmapUrl: String get() = mipmap ?: ""

    /**
     * Derived from content on every read, so it follows edits to content.
     */
    val stroke: Int get() = content.withAlpha(10)

    /**
     * Derived from foreground on every read with alpha argument 180.
     */
    val translucent: Int get() = foreground.withAlpha(180)
}

/**
 * Fixed ids let getById and has find the built-in themes under any uid.
 */
fun buildLightTheme(uid: Long): Theme {
    return Theme(id = 1580000000000L, uid, name = "默认主题",  dark = false, background = 0xFFF6F6F9.toInt(), foreground = Color.WHITE, control = 0xFF1A71EA.toInt(), content = 0xFF1F1F20.toInt(), author = "厚墨")
}

/**
 * Its id is one above the light theme's, so both built-ins can sit under one uid.
 */
fun buildNightTheme(uid: Long): Theme {
    return Theme(id = 1580000000001L, uid, name = "默认主题", dark = true, background = 0xFF121212.toInt(), foreground = 0xFF161616.toInt(), control = 0xFF1F7EE9.toInt(), content = 0xFF747474.toInt(), author = "厚墨")
}

fun buildStoryTheme(uid: Long): Theme {
    return Theme(id = 1580000000003L, uid, name = "和风物语", dark = false, background = 0xFFF4E9DE.toInt(), foreground = 0xFFFFF3E8.toInt(), control = 0xFFE77E3F.toInt(), content = 0xFF321309.toInt(), author = "厚墨")
}

/**
 * uid -1 keeps this theme out of per-user queries unless -1 is passed. author is left at its
 * default.
 */
fun buildPaperTheme(): Theme {
    // Its colours are pure white and black, and owner stays false.
    return Theme(id = 1L, uid = -1L, name = "电纸书", dark = false, background = 0xFFFFFFFF.toInt(), foreground = 0xFFFFFFFF.toInt(), control = 0xFF000000.toInt(), content = 0xFF000000.toInt())
}
