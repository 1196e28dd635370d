package app.util

/**
 * True for a Han (Chinese) character; WordSearchRepository looks such words up in the Chinese
 * dictionary.
 */
fun Char.isChinese(): Boolean = Character.UnicodeScript.of(code) == Character.UnicodeScript.HAN
