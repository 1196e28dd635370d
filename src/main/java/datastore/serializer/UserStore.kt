/*
 * Exposes the user preferences DataStore as a Context extension, stored in user_preferences.pb
 * through UserPreferencesSerializer.instance.
 */
package datastore.serializer

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import cn.valtatra.reader.model.UserPreferences

val Context.userPreferences: DataStore<UserPreferences> by dataStore("user_preferences.pb", UserPreferencesSerializer.instance)
