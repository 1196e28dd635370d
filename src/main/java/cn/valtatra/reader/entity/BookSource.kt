/*
 * Room entity for a user's book source, keyed by url and uid, and deleted along with its Account
 * row through the cascading foreign key. Its JSON content is parsed on each access to json.
 * version stores major times 100 plus minor, so 105 displays as v1.5 and 1012 as v10.12. It can be
 * passed in a Parcel and has a DiffUtil callback for lists.
 */
package cn.valtatra.reader.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import cn.valtatra.reader.entity.bean.BookSourceJson
import com.google.gson.Gson

/**
 * 数据库书籍源
 *
 * @property id 书源ID
 * @property uid 用户ID
 * @property name 书源名称
 * @property url 链接
 * @property remarks 说明
 * @property version 版本号
 * @property account 账户
 * @property owner 所有者
 * @property content json字符串
 * @property frequency 更新时间
 * @property status 状态
 * */
@Entity(
    tableName = "book_source",
    primaryKeys = ["url", "uid"],
    indices = [Index("uid")],
    foreignKeys = [ForeignKey(
        entity = Account::class,
        parentColumns = ["uid"],
        childColumns = ["uid"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class BookSource(
    val id: Int,
    var uid: Long,
    var name: String,
    val url: String,
    var remarks: String,
    var version: Int,
    var account: Boolean,
    var owner: String,
    var content: String,
    var frequency: Int = 0,
    var status: Int = 0
) : Parcelable {

    /**
     * 对象反序列化
     * */
    val json: BookSourceJson get() = Gson().fromJson(content, BookSourceJson::class.java)

    /**
     * 获取版本名称
     * */
    fun getVersionName(): String = "v%d.%d".format(version / 100, version.rem(100))

    override fun describeContents(): Int = 0

    /**
     * Writes fields in constructor order, with account stored as the int 1 or 0. createFromParcel
     * must read the same types in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeLong(uid)
        out.writeString(name)
        out.writeString(url)
        out.writeString(remarks)
        out.writeInt(version)
        out.writeInt(if (account) 1 else 0)
        out.writeString(owner)
        out.writeString(content)
        out.writeInt(frequency)
        out.writeInt(status)
    }

    companion object {
        /**
         * 对象反序列化的构造器
         * */
        @JvmField
        val CREATOR: Parcelable.Creator<BookSource> = object : Parcelable.Creator<BookSource> {
            // Reads values back in the order writeToParcel wrote them. Each string is asserted
            // non-null with !!, so reading a null string throws.
            override fun createFromParcel(parcel: Parcel): BookSource = BookSource(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<BookSource?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 对象的差异获取
         * */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BookSource>() {
            override fun areItemsTheSame(oldItem: BookSource, newItem: BookSource): Boolean {
                // Two rows are the same item only when both id and name match, so a rename shows
                // as a removal plus an insertion.
                return oldItem.id == newItem.id && oldItem.name == newItem.name
            }

            override fun areContentsTheSame(oldItem: BookSource, newItem: BookSource): Boolean {
                // Only version is compared, so edits to other fields under an unchanged version
                // are not seen as content changes.
                return oldItem.version == newItem.version
            }
        }
    }
}
