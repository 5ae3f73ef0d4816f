/*
 * Checks that Gson fills each model from JSON whose keys range from snake_case through capitalised
 * to lower-case names. Each parsed object is compared with one built directly, so each
 * assertEquals passes only if the model's equals compares field by field.
 */
package com.k70369.webviewtest.data.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelJsonTest {
    /**
     * reified keeps T at runtime, so T::class.java can be handed to Gson; a new Gson is built for
     * every call.
     */
    private inline fun <reified T> parse(json: String): T = Gson().fromJson(json, T::class.java)

    @Test
    fun jsonKeysMapAsAnnotated() {
        assertEquals(
            HttpDnsInfo(listOf(Dns("10.0.0.9", "a.example", listOf("10.0.0.1"), 600, 60, 1))),
            parse<HttpDnsInfo>("""{"dns":[{"client_ip":"10.0.0.9","host":"a.example","ips":["10.0.0.1"],"origin_ttl":600,"ttl":60,"type":1}]}""")
        )
        assertEquals(ServiceInfo(listOf("10.0.0.2")), parse<ServiceInfo>("""{"service_ip":["10.0.0.2"]}"""))
        assertEquals(
            MerchantInfo("10.0.0.9", "m.example", listOf("10.0.0.3"), 600, 60),
            parse<MerchantInfo>("""{"client_ip":"10.0.0.9","host":"m.example","ips":["10.0.0.3"],"origin_ttl":600,"ttl":60}""")
        )
        // The JSON lists Domains last while the constructor takes them fourth; Gson matches by key
        // name, so the order in the text does not matter.
        assertEquals(
            MerchantData("A", "B", "C", listOf(Domain("d.example", "8443", "/home", "k", "8080", "https")), "E", "H", listOf("P"), "R", "M", "U", "http"),
            parse<MerchantData>(
                """{"AccountId":"A","Args":"B","CDNKey":"C","Error":"E","HttpId":"H","Pools":["P"],"RenewTime":"R","RunMode":"M","UseAgent":"U","Potocal":"http",
                "Domains":[{"Domain":"d.example","DomainPort":"8443","FrontPage":"/home","Key":"k","Port":"8080","Potocal":"https"}]}"""
            )
        )
        assertEquals(DomainX("81"), parse<DomainX>("""{"Port":"81"}"""))
        assertEquals(
            KenInfo("app", "x", "cdn", "p", "82", "http", "ua", "ok"),
            parse<KenInfo>("""{"appid":"app","args":"x","cdnkey":"cdn","pools":"p","port":"82","potocal":"http","useagent":"ua","msg":"ok"}""")
        )
    }
}
