// Stands in for the merchant's site: its config document (MerchantData JSON naming the domains it
// is started with) and its front page, over plain HTTP on loopback.
package stubserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class SiteServer(private val domains: List<String>) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val port: Int get() = server.address.port

    init {
        server.createContext("/config.json") { it.reply(200, "application/json", Gson().toJson(config())) }
        server.createContext("/") { it.reply(200, "text/html", "<!DOCTYPE html><html><body><h1>Merchant site</h1></body></html>") }
    }

    private fun config() = mapOf(
        "AccountId" to "stub", "Args" to "", "CDNKey" to "", "Error" to "", "HttpId" to "", "Pools" to listOf<String>(),
        "RenewTime" to "", "RunMode" to "0", "UseAgent" to "", "Potocal" to "http",
        "Domains" to domains.map {
            mapOf("Domain" to it, "DomainPort" to "$port", "FrontPage" to "/", "Key" to "", "Port" to "$port", "Potocal" to "http")
        }
    )

    fun start() = server.start()

    fun stop() = server.stop(0)
}
