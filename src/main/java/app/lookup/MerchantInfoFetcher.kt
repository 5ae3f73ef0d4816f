/*
 * Fetches merchant info for one merchant id and key from the given host through the merchant API,
 * returning null on any failure.
 */
package app.lookup

import app.splash.Logger
import com.k70369.webviewtest.data.model.MerchantInfo
import java.util.concurrent.CancellationException

class MerchantInfoFetcher (
    private val host: String,
    private val merchantId: String,
    private val merchantKey: String,
    private val errorLogger: Logger
) {
    suspend operator fun invoke(): MerchantInfo? {
        return try {
            NetworkClient.createRetrofit("https://$host").create(MerchantApi::class.java).fetchMerchantInfo(merchantId = merchantId, merchantKey = merchantKey)
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            // Only errors other than cancellation reach here, and they are logged with the host;
            // cancellation returns null without logging.
            errorLogger.log("($host) -> ${e.message}\n")
            null
        }
    }
}
