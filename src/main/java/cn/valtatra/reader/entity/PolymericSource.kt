/*
 * Describes a script source that Room stores in the polymeric table under the key (url, uid), with
 * rows removed when their Account is deleted, and that can be passed between Android components as
 * a Parcelable. The profile, ranks and extra columns hold JSON text. The computed getters parse
 * that text again on every access and turn it into the item, feature and permission lists shown in
 * the UI. DIFF_CALLBACK lets list adapters compare sources.
 */
package cn.valtatra.reader.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.TypeConverters
import app.ui.SourceIcons
import cn.valtatra.reader.entity.bean.Authorization
import cn.valtatra.transcode.entity.Profile
import cn.valtatra.transcode.entity.Rank
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

@Entity(
    tableName = "polymeric",
    primaryKeys = ["url", "uid"],
    foreignKeys = [ForeignKey(
        entity = Account::class,
        childColumns = ["uid"],
        parentColumns = ["uid"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["uid"])]
)
@TypeConverters(StringListConverters::class)
data class PolymericSource(
    val name: String,
    val url: String,
    var uid: Long,
    var version: Int,
    var authorization: String,
    var cookies: List<String>,
    var content: String,
    var ranks: String,
    var profile: String = "",
    var extra: String = "",
    var searchable: Boolean = true,
    var rankable: Boolean = true
): Parcelable {
    val filename get() = "${url}.js"

    val icon get(): Int = SourceIcons.getSourceIcon(url)

    /**
     * Builds a fresh Gson and parses profile on each call, so a caller that reads this repeatedly
     * pays for a full parse each time; any exception during parsing yields null instead of
     * propagating.
     */
    val profileNullable get(): Profile? {
        return try {
            return GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
                .fromJson(profile, Profile::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Despite the name this never returns null: a parse error or a JSON null both collapse to an
     * empty list.
     */
    val ranksNullable get(): List<Rank> {
        return try {
            Gson().fromJson<List<Rank>?>(ranks, object : TypeToken<List<Rank>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    val extraNullable get(): JsonObject? {
        return try {
            return GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
                .fromJson(extra, JsonObject::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * With no parsable profile, at most one item is produced, and only when authorization is
     * non-blank; otherwise every basic profile entry becomes an item, with the url field filling
     * the third slot.
     */
    val profileItems get(): List<Authorization.Item> {
        val ret = mutableListOf<Authorization.Item>()
        if (profileNullable == null) {
            if (authorization.isNotBlank()) ret.add(Authorization.Item("账号", "点此登录", authorization))
        } else {
            ret.addAll(profileNullable!!.basic.map { Authorization.Item(it.name, it.value, it.url) })
        }
        return ret.toList()
    }

    /**
     * The feature's method and type fill the second and third Item slots, and a missing profile or
     * features list gives an empty list.
     */
    val features get(): List<Authorization.Item> {
        return profileNullable?.features?.map { Authorization.Item(it.name, it.method, it.type) } ?: emptyList()
    }

    /**
     * Order is fixed: search first, rank only when ranks text is non-blank, then each profile
     * permission in profile order.
     */
    val permissions get(): List<Authorization.Permission> {
        val permissions = mutableListOf<Authorization.Permission>()
        permissions.add(Authorization.Permission("聚合搜索", "search", searchable))
        if (ranks.isNotBlank())
            permissions.add(Authorization.Permission("排行榜", "rank", rankable))
        val extraJsonNullable = extraNullable
        // A permission counts as granted unless its stored value in extra is -1 or lower
        profileNullable?.permissions?.forEach {
            // For example, extra {"sync":-1} makes "sync" false, while a missing key or absent
            // extra defaults to 0 and so is true.
            permissions.add(Authorization.Permission(it.name, it.method, (extraJsonNullable?.get(it.method)?.asLong ?: 0L) > -1L))
        }
        return permissions.toList()
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; booleans come back from
     * ints where any non-zero value is true.
     */
    constructor(parcel: Parcel): this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeLong(uid)
        parcel.writeInt(version)
        parcel.writeString(authorization)
        parcel.writeStringList(cookies)
        parcel.writeString(content)
        parcel.writeString(ranks)
        parcel.writeString(profile)
        parcel.writeString(extra)
        parcel.writeInt(if (searchable) 1 else 0)
        parcel.writeInt(if (rankable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PolymericSource> {
            override fun createFromParcel(parcel: Parcel): PolymericSource {
                return PolymericSource(parcel)
            }

            override fun newArray(size: Int): Array<PolymericSource?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Items match by url alone, so the same url under two uids counts as one item.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PolymericSource>() {
            override fun areItemsTheSame(oldItem: PolymericSource, newItem: PolymericSource): Boolean {
                return oldItem.url == newItem.url
            }

            // Only profile is compared, so changes to other fields such as content or version
            // don't mark the item as changed.
            override fun areContentsTheSame(oldItem: PolymericSource, newItem: PolymericSource): Boolean {
                return oldItem.profile == newItem.profile
            }
        }
    }
}
