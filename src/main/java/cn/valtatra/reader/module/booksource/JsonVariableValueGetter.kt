/*
 * Returns a regex match's full text and ignores capture groups, like HtmlVariableValueGetter.
 */
package cn.valtatra.reader.module.booksource

import kotlin.text.MatchResult

object JsonVariableValueGetter : (MatchResult) -> String {
    override fun invoke(it: MatchResult): String = it.value
}
