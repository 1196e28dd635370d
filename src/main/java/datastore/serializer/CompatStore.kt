/*
 * Exposes the compatibility DataStore on Context and translates CompatKey entries to and from the
 * CompatPreferences message. applyProperty coerces one untyped value to the field's type and sets
 * it on a builder: Int for mode, the themes and vibrationFeedback, Boolean for the four switches,
 * and String for banner. toJson walks every CompatKey and adds the matching getter under the key's
 * name. Keys without a branch are left out by both functions.
 */
package datastore.serializer

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.util.ext.asBoolean
import app.util.ext.asInt
import app.util.ext.asString
import cn.valtatra.reader.model.CompatPreferences
import com.google.gson.JsonObject

val Context.compatPreferences: DataStore<CompatPreferences> by dataStore("compat_preferences.pb", CompatPreferencesSerializer.instance)

fun CompatPreferences.Builder.applyProperty(property: CompatKey, value: Any) {
    when (property) {
        CompatKey.mode              -> setMode(value.asInt)
        CompatKey.lightTheme        -> setLightTheme(value.asInt)
        CompatKey.darkTheme         -> setDarkTheme(value.asInt)
        CompatKey.orientationLock   -> setOrientationLock(value.asBoolean)
        CompatKey.dynamicBlur       -> setDynamicBlur(value.asBoolean)
        CompatKey.inkScreen         -> setInkScreen(value.asBoolean)
        CompatKey.highRate          -> setHighRate(value.asBoolean)
        // vibrationFeedback is an Int field even though it sits among the switches, so its value
        // is read with asInt.
        CompatKey.vibrationFeedback -> setVibrationFeedback(value.asInt)
        CompatKey.banner            -> setBanner(value.asString)
        else                        -> { }
    }
}

fun CompatPreferences.toJson(): JsonObject {
    return JsonObject().apply {
        // Gson's JsonObject keeps insertion order, so the output lists keys in CompatKey
        // declaration order.
        CompatKey.values().forEach {
            when (it) {
                CompatKey.mode              -> addProperty(it.name, mode)
                CompatKey.lightTheme        -> addProperty(it.name, lightTheme)
                CompatKey.darkTheme         -> addProperty(it.name, darkTheme)

                CompatKey.orientationLock   -> addProperty(it.name, orientationLock)
                CompatKey.dynamicBlur       -> addProperty(it.name, dynamicBlur)
                CompatKey.inkScreen         -> addProperty(it.name, inkScreen)
                CompatKey.highRate          -> addProperty(it.name, highRate)

                CompatKey.vibrationFeedback -> addProperty(it.name, vibrationFeedback)

                CompatKey.banner            -> addProperty(it.name, banner)

                else                        -> { }
            }
        }
    }
}
