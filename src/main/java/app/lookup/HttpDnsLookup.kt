/*
 * Sends one HTTPDNS query to a single service address and returns the answer as HttpDnsInfo. A
 * Retrofit client built for that address calls GET {id}/resolve with the account id and the hosts,
 * and Gson reads the reply.
 */
package app.lookup

import app.server.ServerList
import app.splash.Logger
import com.k70369.webviewtest.data.model.HttpDnsInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.concurrent.CancellationException

class HttpDnsLookup (
    private val serverAddress: String,
    private val config: ServerList,
    private val baseUrl: String,
    private val errorLogger: Logger
) {
    /**
     * Resolves [baseUrl] (one name or several, comma-separated) at one service address; any
     * failure yields null, only non-cancellation errors are logged with the address.
     */
    suspend operator fun invoke(): HttpDnsInfo? {
        return try {
            // A new Retrofit per call, over the one OkHttpClient that NetworkClient shares.
            NetworkClient.createRetrofit("https://$serverAddress").create(ResolveApi::class.java).resolve(id = config.id, host = baseUrl)
        } catch (e: CancellationException) {
            // On the JVM the coroutine CancellationException is this class, so a cancelled lookup
            // ends here.
            null
        } catch (e: Exception) {
            errorLogger.log("($serverAddress) -> ${e.message}")
            null
        }
    }
}

private interface ResolveApi {
    @GET("{id}/resolve")
    suspend fun resolve(@Path("id") id: String, @Query("host") host: String): HttpDnsInfo
}
