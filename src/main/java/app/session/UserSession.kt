/*
 * Keeps three local preference stores (bookshelf, compat, reader) in step with a per-device user
 * config held by the remote API. Each apply method writes one property locally first, then pushes
 * that single change as a dotted path. The push happens only when the last logged-on user has a
 * VIP profile. syncAppPreferences works the other way: it fetches the whole remote config and
 * merges the keys it finds into each store.
 */
package app.session

import android.content.Context
import android.os.Build
import app.api.ValtatraApi
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.db.serializer.ReaderProperty
import cn.valtatra.reader.model.entity.User
import com.google.gson.JsonObject
import datastore.serializer.BookshelfProperty
import datastore.serializer.CompatKey
import datastore.serializer.applyProperty
import datastore.serializer.bookshelfPreferences
import datastore.serializer.compatPreferences
import datastore.serializer.readerPreferences
import datastore.serializer.toJson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

abstract class UserSession(
    protected val context: Context,
    protected val database: AppDatabase,
    protected val apiService: ValtatraApi,
) {

    /**
     * Emits the most recently logged-on user, falling back to User.ANONYMOUS when the DAO yields
     * null, so uploadAppPreferences always has a profile to check.
     */
    val lastLogon = database.userDao().loadLastLogon().map { it ?: User.ANONYMOUS }

    suspend fun applyBookshelfPreferences(property: BookshelfProperty, value: Any) {
        context.bookshelfPreferences.updateData {
            it.toBuilder().apply { applyProperty(property, value) }.build()
        }

        // The path joins the store name and the enum constant name, e.g. bookshelf.X for a
        // property named X, matching the section/key shape that syncAppPreferences reads back.
        uploadAppPreferences("bookshelf.${property.name}", value)
    }

    suspend fun applyCompatPreferences(property: CompatKey, value: Any) {
        context.compatPreferences.updateData {
            it.toBuilder().apply { applyProperty(property, value) }.build()
        }

        uploadAppPreferences("compat.${property.name}", value)
    }

    suspend fun applyReaderPreferences(property: ReaderProperty, value: Any) {
        context.readerPreferences.updateData {
            it.toBuilder().apply { applyProperty(property, value) }.build()
        }

        uploadAppPreferences("reader.${property.name}", value)
    }

    /**
     * Returns true only when a remote config with all three sections was merged; any thrown error,
     * including the two deliberate ones below, yields false. Without a model, the current device's
     * Build.MODEL is queried.
     */
    suspend fun syncAppPreferences(model: String? = null): Boolean {
        try {
            val value = apiService.fetchUserConfig(model ?: Build.MODEL)
            // A missing config for an explicitly requested model is a failure; for this device a
            // missing copy falls through to the upload below.
            if (model != null && value == null) {
                throw Exception("app preferences not found.")
            }

            if (value == null || !value.has("compat") || !value.has("bookshelf") || !value.has("reader")) {
                // No complete remote copy yet: upload the local preferences and report failure
                val payload = JsonObject()
                payload.addProperty("device", Build.MODEL)

                val config = JsonObject()
                config.add("compat", context.compatPreferences.data.first().toJson())
                config.add("bookshelf", context.bookshelfPreferences.data.first().toJson())
                config.add("reader", context.readerPreferences.data.first().toJson())

                payload.add("value", config)
                apiService.uploadUserConfig(payload)

                throw Exception("init app preferences.")
            }

            // Each enum constant is looked up by name: constants missing from the remote section
            // keep their local value, and remote keys with no matching constant are ignored.
            if (value.has("compat")) {
                val compat = value.getAsJsonObject("compat")
                context.compatPreferences.updateData {
                    val builder = it.toBuilder()
                    for (e in CompatKey.values()) {
                        if (compat.has(e.name)) {
                            builder.applyProperty(e, compat.get(e.name))
                        }
                    }
                    builder.build()
                }
            }

            if (value.has("bookshelf")) {
                val bookshelf = value.getAsJsonObject("bookshelf")
                context.bookshelfPreferences.updateData {
                    val builder = it.toBuilder()
                    for (e in BookshelfProperty.values()) {
                        if (bookshelf.has(e.name)) {
                            builder.applyProperty(e, bookshelf.get(e.name))
                        }
                    }
                    builder.build()
                }
            }

            if (value.has("reader")) {
                val reader = value.getAsJsonObject("reader")
                context.readerPreferences.updateData {
                    val builder = it.toBuilder()
                    for (e in ReaderProperty.values()) {
                        if (reader.has(e.name)) {
                            builder.applyProperty(e, reader.get(e.name))
                        }
                    }
                    builder.build()
                }
            }

            return true
        } catch (e: Throwable) {
            return false
        }
    }

    private suspend fun uploadAppPreferences(jsonpath: String, value: Any) {
        // first() reads the current user once instead of collecting the flow.
        val user = lastLogon.first()
        if (!user.getProfile().isVipType()) {
            return
        }

        try {
            val payload = JsonObject()
            payload.addProperty("device", Build.MODEL)
            payload.addProperty("jsonpath", jsonpath)
            // The value is sent as its toString() text, so a number or boolean arrives as a
            // string.
            payload.addProperty("value", value.toString())

            apiService.uploadUserConfig(payload)
        } catch (e: Throwable) {
        }
    }

    companion object
}
