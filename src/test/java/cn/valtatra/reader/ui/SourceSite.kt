package cn.valtatra.reader.ui

import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.model.entity.BookSource
import cn.valtatra.reader.model.entity.PolymericSource
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO

/**
 * A book site on this machine, read by a script source that the session holds twice: as a
 * polymeric source (search and detail) under 127.0.0.1 and as a book source (chapters) under localhost.
 */
object SourceSite {
    val png: ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(30, 42, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    private val server: HttpServer by lazy {
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val page = when (exchange.requestURI.path) {
                    "/s" -> """[{"name": "雾港来信", "author": "林栖舟", "cover": "${base}cover.png", "detail": "b/1"}]""".toByteArray()
                    "/b/1" -> """{"category": "悬疑", "summary": "港口小城里，一封迟到二十年的信。", "status": "完结", "words": "31万",
                        "update": "2023-11-02", "lastChapter": "第二章 回信", "catalog": "c/1"}""".toByteArray()
                    "/c/1" -> """[{"name": "第一章 来信", "url": "t/1"}, {"name": "第二章 回信", "url": "t/2"}]""".toByteArray()
                    "/cover.png" -> png
                    else -> null
                }
                exchange.sendResponseHeaders(if (page == null) 404 else 200, page?.size?.toLong() ?: -1)
                page?.let { exchange.responseBody.write(it) }
                exchange.close()
            }
            start()
        }
    }

    val base get() = "http://127.0.0.1:${server.address.port}/"

    private val script = """
        function info() { return { name: "雾港书站", url: "site", version: 1 } }
        function search(key) { return JSON.parse(fetch("s?q=" + encodeURIComponent(key))) }
        function detail(url) { return JSON.parse(fetch(url)) }
        function catalog(url) { return JSON.parse(fetch(url)) }
    """

    /** Stores the site's sources for the anonymous session. */
    fun store() {
        val database = AppScreens.graph.appDatabase()
        AppScreens.graph.session()
        database.polymericSourceDao().insert(PolymericSource("雾港书站", base, 0, 1, "", emptyList(), script, ""))
        database.bookSourceDao().insert(BookSource(1, 0, "雾港书站", base.replace("127.0.0.1", "localhost"), "", 1, true, "", script))
    }

    /** The site's book as a polymeric search lists it. */
    fun book() = BookInfo("", "雾港来信", "林栖舟", "${base}cover.png", "b/1", source = base).apply { sourceName = "雾港书站" }
}
