package cn.valtatra.reader

import android.content.SearchRecentSuggestionsProvider

/** The search history that Search and SearchViewModel read and clear under this authority, in mode 1. */
class SearchHistoryProvider : SearchRecentSuggestionsProvider() {
    init {
        setupSuggestions("cn.valtatra.reader.SearchHistoryProvider", DATABASE_MODE_QUERIES)
    }
}
