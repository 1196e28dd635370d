/*
 * Outcome of checking a feed: a message, with optional feed and flows.
 */
package cn.valtatra.reader.model

data class FeedVerifyResult(val message: String, val feed: Feed? = null, val flows: List<Flow>? = null)
