/*
 * Defines the Room row for a reader color theme, keyed by id and uid and linked to an Account row,
 * which can also be sent through an Android Parcel and read by Gson. Four ARGB color ints feed the
 * label strings and derived colors. writeToParcel and CREATOR must keep the same field order. The
 * companion supplies a list diff callback and a factory that renames one of the built-in themes.
 */
package cn.valtatra.reader.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.core.graphics.alpha
import androidx.core.graphics.blue
import androidx.core.graphics.green
import androidx.core.graphics.red
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.ui.withAlpha
import com.google.gson.annotations.SerializedName
import app.ui.toHex2

/**
 * The composite key allows one copy of a theme id per account, and CASCADE removes those rows when
 * their Account row is deleted.
 */
@Entity(tableName = "theme", primaryKeys = ["id", "uid"],
        foreignKeys = [ForeignKey(entity = Account::class, parentColumns = ["uid"], childColumns = ["uid"],
                onDelete = ForeignKey.CASCADE)], indices = [Index(value = ["uid"])])
data class Theme(val id: Long, var uid: Long, var name: String, var dark: Boolean,
                 var background: Int, var foreground: Int, var control: Int,
                 var content: Int, var author: String? = null, var owner: Boolean = false,
                 var mipmap: String? = null, @SerializedName("dlCount") var time: Int = 0) : Parcelable {

    /**
     * This and the three labels below add the color as eight hex digits in alpha, red, green, blue
     * order, with each channel passed through toHex2.
     */
    val backgroundString: String
        get() = String.format("背景 #%s%s%s%s", background.alpha.toHex2(), background.red.toHex2(),
                background.green.toHex2(), background.blue.toHex2())

    val contentString: String
        get() = String.format("正文 #%s%s%s%s", content.alpha.toHex2(), content.red.toHex2(),
                content.green.toHex2(), content.blue.toHex2())

    val controlString: String
        get() = String.format("强调 #%s%s%s%s", control.alpha.toHex2(), control.red.toHex2(),
                control.green.toHex2(), control.blue.toHex2())

    val foregroundString: String
        get() = String.format("菜单 #%s%s%s%s", foreground.alpha.toHex2(), foreground.red.toHex2(),
                foreground.green.toHex2(), foreground.blue.toHex2())

    /**
     * Returns an empty string when mipmap is null, so callers never get null.
     */
    val mipmapUrl: String
        get() = mipmap ?: ""

    val stroke: Int
        get() = content.withAlpha(10)

    val translucent: Int
        get() = foreground.withAlpha(180)

    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0. The order here must match the reads in createFromParcel, or
     * every later field is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(uid)
        out.writeString(name)
        out.writeInt(if (dark) 1 else 0)
        out.writeInt(background)
        out.writeInt(foreground)
        out.writeInt(control)
        out.writeInt(content)
        out.writeString(author)
        out.writeInt(if (owner) 1 else 0)
        out.writeString(mipmap)
        out.writeInt(time)
    }

    companion object {

        val DIFF_CALLBACK: DiffUtil.ItemCallback<Theme> = object : DiffUtil.ItemCallback<Theme>() {
            // Identity uses id alone, so copies of one theme under different accounts count as the
            // same item. The contents check compares only name, time and owner.
            override fun areItemsTheSame(oldItem: Theme, newItem: Theme) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Theme, newItem: Theme): Boolean {
                return oldItem.name == newItem.name && oldItem.time == newItem.time && oldItem.owner == newItem.owner
            }
        }

        /**
         * The result keeps the preset's fixed id and uid -1.
         */
        fun createNewTheme(dark: Boolean): Theme {
            return (if (dark) buildNightTheme(-1) else buildLightTheme(-1)).apply { name = "新建主题" }
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Theme> {

            override fun createFromParcel(parcel: Parcel): Theme {
                // The non-null assertion matches name always being written as a non-null value.
                return Theme(parcel.readLong(), parcel.readLong(), parcel.readString()!!,
                        parcel.readInt() != 0, parcel.readInt(), parcel.readInt(),
                        parcel.readInt(), parcel.readInt(), parcel.readString(),
                        parcel.readInt() != 0, parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<Theme>(size)
        }
    }
}
