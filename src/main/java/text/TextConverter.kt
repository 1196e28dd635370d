package text

import net.sourceforge.pinyin4j.PinyinHelper

/** Turns text into a key that sorts Chinese by its pinyin, next to Latin text. */
object TextConverter {

    /** Each Chinese character becomes its first pinyin reading, the parts joined by [separator]. */
    fun toSortKey(text: String, separator: String): String = text.map { char ->
        PinyinHelper.toHanyuPinyinStringArray(char)?.firstOrNull() ?: char.lowercase()
    }.joinToString(separator)
}
