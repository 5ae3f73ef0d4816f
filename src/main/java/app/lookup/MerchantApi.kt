/*
 * Retrofit declaration of GET {merchantId}/d with the host as a query parameter; the client's Gson
 * converter reads the body into MerchantInfo.
 */
package app.lookup

import com.k70369.webviewtest.data.model.MerchantInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MerchantApi {
    /**
     * The single-host answer for host [merchantKey] under the HTTPDNS account [merchantId].
     */
    @GET("{merchantId}/d")
    suspend fun fetchMerchantInfo(@Path("merchantId") merchantId: String, @Query("host") merchantKey: String): MerchantInfo
}
