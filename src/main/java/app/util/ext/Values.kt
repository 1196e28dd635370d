package app.util.ext

import com.google.gson.JsonElement

/** An untyped setting value (a JSON element of a synchronised config, or the value itself) as one type. */
val Any.asInt: Int get() = if (this is JsonElement) asInt else if (this is Number) toInt() else toString().toInt()

val Any.asLong: Long get() = if (this is JsonElement) asLong else if (this is Number) toLong() else toString().toLong()

val Any.asFloat: Float get() = if (this is JsonElement) asFloat else if (this is Number) toFloat() else toString().toFloat()

val Any.asBoolean: Boolean get() = if (this is JsonElement) asBoolean else this as? Boolean ?: toString().toBoolean()

val Any.asString: String get() = if (this is JsonElement) asString else toString()
