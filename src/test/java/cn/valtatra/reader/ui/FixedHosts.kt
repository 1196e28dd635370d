package cn.valtatra.reader.ui

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import kotlin.concurrent.thread
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import server.Server

/**
 * Maps the fixed https hosts that the app names (its app properties, Baidu's net disk) to the server stand-in on this
 * machine at run time: the stand-in serves TLS with a certificate for those hosts that the JVM is told to trust, and
 * the JVM's proxy selector sends those hosts alone through a tunnel to it.
 */
class FixedHosts(private val hosts: Set<String>) : AutoCloseable {
    private val authority = HeldCertificate.Builder().certificateAuthority(0).build()
    /** The stand-in's TLS server, to which a test may add the pages of a fixed host. */
    val tls = Server.startTls(0, HandshakeCertificates.Builder()
        .heldCertificate(HeldCertificate.Builder().signedBy(authority).apply { hosts.forEach { addSubjectAlternativeName(it) } }.build())
        .build().sslContext())
    private val tunnel = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val proxySelector = ProxySelector.getDefault()
    private val trustStore = File.createTempFile("stand-in", ".p12")
    // HttpsURLConnection keeps the factory of the first https call in this JVM, made before the trust store was set.
    private val socketFactory = HttpsURLConnection.getDefaultSSLSocketFactory()

    init {
        KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("stand-in", authority.certificate) }
            .store(trustStore.outputStream(), "stand-in".toCharArray())
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        HttpsURLConnection.setDefaultSSLSocketFactory(HandshakeCertificates.Builder().addTrustedCertificate(authority.certificate)
            .addPlatformTrustedCertificates().build().sslSocketFactory())
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(if (uri.host in hosts) Proxy(Proxy.Type.HTTP, tunnel.localSocketAddress) else Proxy.NO_PROXY)

            override fun connectFailed(uri: URI?, address: SocketAddress?, e: java.io.IOException?) = Unit
        })
        thread(isDaemon = true) {
            while (true) {
                val client = runCatching { tunnel.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { connect(client) }
            }
        }
    }

    /** Answers the client's CONNECT and joins it to the stand-in's TLS port, whatever host it named. */
    private fun connect(client: Socket) = client.use {
        val input = client.getInputStream()
        var last = 0
        while (last != 0x0d0a0d0a) last = (last shl 8) or input.read().also { check(it >= 0) }
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
        Socket().use { upstream ->
            upstream.connect(InetSocketAddress(InetAddress.getLoopbackAddress(), tls.address.port))
            thread(isDaemon = true) { runCatching { upstream.getInputStream().copyTo(client.getOutputStream()) }; client.close() }
            runCatching { input.copyTo(upstream.getOutputStream()) }
        }
    }

    override fun close() {
        ProxySelector.setDefault(proxySelector)
        HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory)
        listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType").forEach(System::clearProperty)
        tunnel.close()
        tls.stop(0)
        trustStore.delete()
    }
}
