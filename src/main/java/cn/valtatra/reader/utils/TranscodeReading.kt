package cn.valtatra.reader.utils

import o.z
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import kotlin.text.MatchResult

object TranscodeReading {
    private val ValueSelectorA: (MatchResult) -> String = { it.value }

    private val ValueSelectorB: (MatchResult) -> String = { it.value }

    private val TranscodeReadingStarter: () -> z = {
        buildClientOf(TranscodeReading)
    }

    /**
     * Defers to the platform default verifier, so hostnames are checked as HttpsURLConnection
     * checks them.
     */
    private val AcceptAllHostnameVerifier = HostnameVerifier { hostname, session ->
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    /**
     * Returns the whole matched text.
     */
    object ValueSelectorF : Function1<MatchResult, String> {
        override fun invoke(p1: MatchResult): String = p1.value
    }

    object ValueSelectorG : Function1<MatchResult, String> {
        override fun invoke(p1: MatchResult): String = p1.value
    }
}
