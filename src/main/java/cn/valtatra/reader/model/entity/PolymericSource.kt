/*
 * Stores one script source per user as a Room row, keyed by url and uid and tied to a User row.
 * The profile, ranks and extra fields hold JSON text, and the getters parse it again with Gson on
 * each call. Those getters turn parse failures into null or an empty list rather than throwing.
 * getProfileItems, getFeatures and getPermissions build Authorization items from those parses.
 * getPermissions also combines the searchable and rankable flags with per-method values from
 * extra.
 */
package cn.valtatra.reader.model.entity

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.TypeConverters
import cn.valtatra.reader.entity.bean.Authorization
import cn.valtatra.transcode.entity.Profile
import cn.valtatra.transcode.entity.Rank
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.parcelize.Parcelize
import app.ui.SourceIcons

/**
 * With the composite key, the same url can exist once for each uid. The uid index serves the
 * foreign key and the uid queries, and CASCADE removes a user's sources when that User row is
 * deleted.
 */
@Parcelize
@Entity(
    tableName = "polymeric",
    primaryKeys = ["url", "uid"],
    indices = [Index(value = ["uid"])],
    foreignKeys = [ForeignKey(
        entity = User::class,
        parentColumns = ["uid"],
        childColumns = ["uid"],
        onDelete = ForeignKey.CASCADE
    )]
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
    var rankable: Boolean = true,
) : Parcelable {

    /**
     * Derived from url on each read, so url "abc" gives "abc.js".
     */
    val filename: String
        get() = "$url.js"

    val icon: Int
        get() = SourceIcons.getSourceIcon(url)

    /**
     * A malformed profile makes Gson throw, which yields null here. The default empty profile also
     * parses to null, because Gson returns null for empty input.
     */
    fun getProfileNullable(): Profile? = try {
        GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
            .fromJson(profile, Profile::class.java)
    } catch (ignore: Exception) {
        null
    }

    /**
     * Any exception while parsing ranks, such as malformed JSON, is turned into an empty list.
     */
    fun getRanksNullable(): List<Rank> {
        return try {
            Gson().fromJson(ranks, object : TypeToken<List<Rank>>() {}.type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun getExtraNullable(): JsonObject? {
        return try {
            GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create()
                .fromJson(extra, JsonObject::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A parsed profile supplies one item per basic entry. Otherwise a single login item pointing
     * at authorization is added, but only when authorization is non-blank, so the result can be
     * empty.
     */
    fun getProfileItems(): List<Authorization.Item> {
        val items = mutableListOf<Authorization.Item>()

        getProfileNullable()?.let {
            items.addAll(it.basic.map { item -> Authorization.Item(item.name, item.value, item.url) })
        } ?: kotlin.run {
            if (authorization.isNotBlank()) {
                items.add(Authorization.Item("账号", "点此登录", authorization))
            }
        }

        return items.toList()
    }

    /**
     * Each feature's method and type fill the item's second and third fields, and a missing
     * profile or null features gives an empty list.
     */
    fun getFeatures(): List<Authorization.Item> {
        return getProfileNullable()?.run {
            features?.map {
                Authorization.Item(it.name, it.method, it.type)
            }
        } ?: emptyList()
    }

    /**
     * Search always comes first, then rank only when ranks is non-blank, then one entry per
     * profile permission. With blank ranks and two profile permissions, the list has three
     * entries.
     */
    fun getPermissions(): List<Authorization.Permission> {
        val items = mutableListOf<Authorization.Permission>()
        // Parsed once here and shared by every permission in the loop below.
        val extra = getExtraNullable()

        items.add(Authorization.Permission("聚合搜索", "search", searchable))
        if (ranks.isNotBlank()) {
            items.add(Authorization.Permission("排行榜", "rank", rankable))
        }

        getProfileNullable()?.let {
            it.permissions?.forEach { ps ->
                // enabled unless extra stores a negative value for the permission's method
                val enable = (extra?.get(ps.method)?.asLong ?: 0L) > -1
                items.add(Authorization.Permission(ps.name, ps.method, enable))
            }
        }

        return items.toList()
    }

    companion object {
        /**
         * Rows are matched by url alone, and their contents count as equal when the profile
         * strings match. A change only to searchable or version is therefore not treated as a
         * content change.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PolymericSource> = object : DiffUtil.ItemCallback<PolymericSource>() {
            override fun areItemsTheSame(oldItem: PolymericSource, newItem: PolymericSource): Boolean = oldItem.url == newItem.url

            override fun areContentsTheSame(oldItem: PolymericSource, newItem: PolymericSource): Boolean = oldItem.profile == newItem.profile
        }
    }
}
