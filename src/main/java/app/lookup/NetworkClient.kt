/*
 * Gives each lookup a Retrofit for its own base URL while all of them share one OkHttpClient, so
 * connections and threads are pooled across lookups.
 */
package app.lookup

import app.webview.AcceptingHostnameVerifier
import app.webview.TrustAllTrustManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.net.ssl.SSLContext

object NetworkClient {
    private val trustManager = TrustAllTrustManager()

    /**
     * The one client every lookup shares: TLS checked by TrustAllTrustManager, names by
     * AcceptingHostnameVerifier(1).
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(
            SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory,
            trustManager
        )
        .hostnameVerifier(AcceptingHostnameVerifier(1))
        .build()

    /**
     * Retrofit rejects a malformed baseUrl with IllegalArgumentException, which HttpDnsLookup's
     * catch turns into a logged null.
     */
    fun createRetrofit(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
