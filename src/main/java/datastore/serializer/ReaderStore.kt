/*
 * Exposes the reader DataStore on Context and works with the ReaderPreferences message in three
 * ways. isLayoutEqual compares two snapshots on fifteen fields covering font, spacing, padding,
 * theme, page flip, fullscreen and image optimisation, and ignores the rest. applyProperty coerces
 * one untyped value to the field's type and sets it on a builder. toJson writes each handled
 * ReaderProperty under its enum name. Keys without a branch are skipped by both converters.
 */
package datastore.serializer

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.util.ext.asBoolean
import app.util.ext.asFloat
import app.util.ext.asInt
import app.util.ext.asLong
import app.util.ext.asString
import cn.valtatra.reader.db.serializer.ReaderProperty
import cn.valtatra.reader.model.ReaderPreferences
import com.google.gson.JsonObject

/**
 * Keeps a single DataStore per process for reader_preferences.pb, read and written through
 * ReaderPreferencesSerializer.instance.
 */
val Context.readerPreferences: DataStore<ReaderPreferences> by dataStore("reader_preferences.pb", ReaderPreferencesSerializer.instance)

/**
 * Leaves out version, brightness, volumeTurnPage, clickLeftNextPage, clickToTurnAnimation,
 * dormant, rtl and backgroundFollowing. For example, raising brightness from 40 to 80 still
 * returns true, while moving fontSize from 18 to 20 returns false.
 */
fun ReaderPreferences.isLayoutEqual(new: ReaderPreferences): Boolean {
    // fontWeight, letterSpacing and lineSpacing are floats compared with ==, so any difference,
    // however small, counts as a layout change.
    return  family              == new.family              &&
            fullscreen          == new.fullscreen          &&
            optimizeImage       == new.optimizeImage       &&

            lightTheme          == new.lightTheme          &&
            darkTheme           == new.darkTheme           &&

            paddingTop          == new.paddingTop          &&
            paddingBottom       == new.paddingBottom       &&
            paddingHorizontal   == new.paddingHorizontal   &&
            paddingInner        == new.paddingInner        &&

            flip                == new.flip                &&
            fontSize            == new.fontSize            &&
            fontWeight          == new.fontWeight          &&
            letterSpacing       == new.letterSpacing       &&
            lineSpacing         == new.lineSpacing         &&
            paragraphSpacing    == new.paragraphSpacing
}

/**
 * Each branch coerces the value with the helper matching the field type: Long for version and the
 * two themes, Float for fontWeight, letterSpacing and lineSpacing, and String for family. The
 * switches use Boolean, and every other field uses Int.
 */
fun ReaderPreferences.Builder.applyProperty(property: ReaderProperty, value: Any) {
    when (property) {
        ReaderProperty.version                 -> setVersion(value.asLong)
        ReaderProperty.lightTheme              -> setLightTheme(value.asLong)
        ReaderProperty.darkTheme               -> setDarkTheme(value.asLong)
        ReaderProperty.paddingHorizontal       -> setPaddingHorizontal(value.asInt)
        ReaderProperty.paddingTop              -> setPaddingTop(value.asInt)
        ReaderProperty.paddingBottom           -> setPaddingBottom(value.asInt)
        ReaderProperty.paddingInner            -> setPaddingInner(value.asInt)

        ReaderProperty.family                  -> setFamily(value.asString)
        ReaderProperty.fontSize                -> setFontSize(value.asInt)
        ReaderProperty.fontWeight              -> setFontWeight(value.asFloat)
        ReaderProperty.letterSpacing           -> setLetterSpacing(value.asFloat)
        ReaderProperty.lineSpacing             -> setLineSpacing(value.asFloat)
        ReaderProperty.paragraphSpacing        -> setParagraphSpacing(value.asInt)

        ReaderProperty.flip                    -> setFlip(value.asInt)
        ReaderProperty.fullscreen              -> setFullscreen(value.asBoolean)
        ReaderProperty.optimizeImage           -> setOptimizeImage(value.asBoolean)

        // From here down the fields are outside isLayoutEqual, so changing only these leaves a
        // layout comparison true.
        ReaderProperty.brightness              -> setBrightness(value.asInt)
        ReaderProperty.volumeTurnPage          -> setVolumeTurnPage(value.asBoolean)
        ReaderProperty.clickLeftNextPage       -> setClickLeftNextPage(value.asBoolean)
        ReaderProperty.clickToTurnAnimation    -> setClickToTurnAnimation(value.asBoolean)
        ReaderProperty.dormant                 -> setDormant(value.asBoolean)
        ReaderProperty.rtl                     -> setRtl(value.asBoolean)

        ReaderProperty.backgroundFollowing     -> setBackgroundFollowing(value.asBoolean)
        else                                   -> { }
    }
}

/**
 * Walks every ReaderProperty in declaration order. Because JsonObject keeps insertion order, the
 * JSON follows the enum rather than the grouping of the branches below.
 */
fun ReaderPreferences.toJson(): JsonObject {
    return JsonObject().apply {
        ReaderProperty.values().forEach {
            when (it) {
                ReaderProperty.version                 -> addProperty(it.name, version)

                ReaderProperty.lightTheme              -> addProperty(it.name, lightTheme)
                ReaderProperty.darkTheme               -> addProperty(it.name, darkTheme)
                ReaderProperty.paddingTop              -> addProperty(it.name, paddingTop)
                ReaderProperty.paddingBottom           -> addProperty(it.name, paddingBottom)
                ReaderProperty.paddingHorizontal       -> addProperty(it.name, paddingHorizontal)
                ReaderProperty.paddingInner            -> addProperty(it.name, paddingInner)

                ReaderProperty.family                  -> addProperty(it.name, family)
                ReaderProperty.fontSize                -> addProperty(it.name, fontSize)
                // Floats go through addProperty(String, Number) and become JSON numbers, so a
                // fontWeight of 1.5f is written as 1.5.
                ReaderProperty.fontWeight              -> addProperty(it.name, fontWeight)
                ReaderProperty.letterSpacing           -> addProperty(it.name, letterSpacing)
                ReaderProperty.lineSpacing             -> addProperty(it.name, lineSpacing)
                ReaderProperty.paragraphSpacing        -> addProperty(it.name, paragraphSpacing)

                ReaderProperty.flip                    -> addProperty(it.name, flip)

                ReaderProperty.fullscreen              -> addProperty(it.name, fullscreen)
                ReaderProperty.optimizeImage           -> addProperty(it.name, optimizeImage)

                ReaderProperty.brightness              -> addProperty(it.name, brightness)
                ReaderProperty.volumeTurnPage          -> addProperty(it.name, volumeTurnPage)
                ReaderProperty.clickLeftNextPage       -> addProperty(it.name, clickLeftNextPage)
                ReaderProperty.clickToTurnAnimation    -> addProperty(it.name, clickToTurnAnimation)
                ReaderProperty.dormant                 -> addProperty(it.name, dormant)
                ReaderProperty.rtl                     -> addProperty(it.name, rtl)

                ReaderProperty.backgroundFollowing     -> addProperty(it.name, backgroundFollowing)
                else                                   -> { }
            }
        }
    }
}
