package cn.valtatra.reader.model.reader

/**
 * [拼音, 释义]
 */
data class BaiDuDict(val pinyin: String, val interpretation: String)
