package cn.valtatra.reader.model

/**
 * Gson skips the constructor, so a missing hot reads 0 and a missing word reads null.
 */
data class SearchHot(
    val word: String, // 热词
    val hot: Int, // 热度
)
