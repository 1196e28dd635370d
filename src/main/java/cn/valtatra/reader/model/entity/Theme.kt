package cn.valtatra.reader.model.entity

import android.graphics.Color
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.ui.withAlpha
import colors.toHexPair
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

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

        fun default(dark: Boolean): Theme {
            val theme = if (dark) buildNightTheme(-1L) else buildLightTheme(-1L)
            theme.name = "新建主题"
            theme.owner = true
            return theme
        }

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

    val backgroundString: String get() = String.format("背景 #%s%s%s%s", Color.alpha(background).toHexPair(),
            Color.red(background).toHexPair(), Color.green(background).toHexPair(), Color.blue(background).toHexPair())

    val contentString: String get() = String.format("正文 #%s%s%s%s", Color.alpha(content).toHexPair(),
            Color.red(content).toHexPair(), Color.green(content).toHexPair(), Color.blue(content).toHexPair())

    val controlString: String get() = String.format("强调 #%s%s%s%s", Color.alpha(control).toHexPair(),
            Color.red(control).toHexPair(), Color.green(control).toHexPair(), Color.blue(control).toHexPair())

    val foregroundString: String get() = String.format("菜单 #%s%s%s%s", Color.alpha(foreground).toHexPair(),
            Color.red(foreground).toHexPair(), Color.green(foreground).toHexPair(), Color.blue(foreground).toHexPair())

    val mipmapUrl: String get() = mipmap ?: ""

    val stroke: Int get() = content.withAlpha(10)

    val translucent: Int get() = foreground.withAlpha(180)
}
