/*
 * Retrofit declaration of GET {appid}/ss; Gson reads the service_ip list into ServiceInfo.
 */
package app.lookup

import com.k70369.webviewtest.data.model.ServiceInfo
import retrofit2.http.GET
import retrofit2.http.Path

interface ServiceApi {
    /**
     * The service list of the HTTPDNS account [appid].
     */
    @GET("{appid}/ss")
    suspend fun fetchServices(@Path("appid") appid: String): ServiceInfo
}
