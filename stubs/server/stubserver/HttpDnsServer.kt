// Stands in for the HTTPDNS service the app queries (service list, batch resolve, single-host
// answer), over HTTPS on loopback; it resolves the names it is asked for on this machine.
package stubserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.FileInputStream
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class HttpDnsServer {
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** "127.0.0.1:PORT", the way the app names a service address. */
    val address: String get() = "127.0.0.1:${server.address.port}"

    init {
        // The build's key pair (system property stub.keyStore), served by the platform's first TLS provider.
        val password = "changeit".toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("stub.keyStore")).use { keyStore.load(it, password) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) })
        server.createContext("/") { exchange ->
            // /{account}/{ss|resolve|d}?host=...
            val path = exchange.requestURI.path.split("/")
            val host = exchange.requestURI.query.orEmpty().split("&").firstOrNull { it.startsWith("host=") }?.substring(5).orEmpty()
            // The service list answers with this server's own loopback address alone, so the app's
            // later resolve and d requests come back to this same stub.
            val answer: Any? = when (path.getOrNull(2)?.takeIf { path.size == 3 }) {
                "ss" -> mapOf("service_ip" to listOf(address))
                "resolve" -> mapOf("dns" to host.split(",").map { record(exchange, it) + ("type" to 1) })
                "d" -> record(exchange, host)
                else -> null
            }
            exchange.reply(if (answer == null) 404 else 200, "application/json", answer?.let { Gson().toJson(it) } ?: "{}")
        }
    }

    private fun record(exchange: HttpExchange, host: String): Map<String, Any> {
        val ips = try {
            InetAddress.getAllByName(host).filterIsInstance<Inet4Address>().map { it.hostAddress }.distinct()
        } catch (e: UnknownHostException) {
            emptyList()
        }
        // Both TTLs are a fixed 60 here, whatever the name's records hold, since the local lookup
        // gives no TTL.
        return mapOf("client_ip" to exchange.remoteAddress.address.hostAddress, "host" to host, "ips" to ips, "origin_ttl" to 60, "ttl" to 60)
    }

    fun start() = server.start()

    fun stop() = server.stop(0)
}

internal fun HttpExchange.reply(code: Int, type: String, text: String) {
    val body = text.toByteArray()
    responseHeaders.add("Content-Type", "$type; charset=utf-8")
    sendResponseHeaders(code, body.size.toLong())
    responseBody.use { it.write(body) }
}
