/*
 * Exposes the bookshelf DataStore on Context and maps BookshelfProperty keys to and from the
 * BookshelfPreferences message. applyProperty coerces one untyped value with the asString or asInt
 * extensions and sets it on a builder. toJson emits each handled property under its enum name.
 * Both cover the same six keys and skip any other, so a value from toJson can be fed back through
 * applyProperty key by key.
 */
package datastore.serializer

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.util.ext.asInt
import app.util.ext.asString
import cn.valtatra.reader.model.BookshelfPreferences
import com.google.gson.JsonObject

/**
 * The dataStore delegate keeps a single DataStore per process for this file name.
 */
val Context.bookshelfPreferences: DataStore<BookshelfPreferences> by dataStore("bookshelf_preferences.pb", BookshelfPreferencesSerializer.instance)

fun BookshelfPreferences.Builder.applyProperty(property: BookshelfProperty, value: Any) {
    when (property) {
        BookshelfProperty.using    -> setUsing(value.asString)
        BookshelfProperty.default  -> setDefault(value.asString)
        // Enum fields arrive as their protobuf numbers, the same numbers toJson writes through the
        // Value accessors, so a layout written as 1 comes back through forNumber(1).
        BookshelfProperty.layout   -> setLayout(BookshelfPreferences.Layout.forNumber(value.asInt))
        BookshelfProperty.title    -> setTitle(BookshelfPreferences.Display.forNumber(value.asInt))
        BookshelfProperty.progress -> setProgress(BookshelfPreferences.Display.forNumber(value.asInt))
        BookshelfProperty.chapter  -> setChapter(BookshelfPreferences.Display.forNumber(value.asInt))
        else                       -> { }
    }
}

fun BookshelfPreferences.toJson(): JsonObject {
    return JsonObject().apply {
        BookshelfProperty.values().forEach {
            when (it) {
                BookshelfProperty.using    -> addProperty(it.name, using)
                BookshelfProperty.default  -> addProperty(it.name, default)

                BookshelfProperty.layout   -> addProperty(it.name, layoutValue)
                BookshelfProperty.title    -> addProperty(it.name, titleValue)
                BookshelfProperty.progress -> addProperty(it.name, progressValue)
                BookshelfProperty.chapter  -> addProperty(it.name, chapterValue)

                else                       -> { }
            }
        }
    }
}
