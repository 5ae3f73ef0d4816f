/*
 * Keeps a merchant reply only when it carries ips.
 */
package app.lookup

import android.util.Log
import app.splash.Logger
import com.k70369.webviewtest.data.model.MerchantInfo
import kotlinx.coroutines.delay

class MerchantInfoValidator (
    private val errorLogger: Logger,
    private val merchantId: String
) {
    suspend operator fun invoke(merchantResponse: MerchantInfo?): MerchantInfo? {
        // A null reply is held for 1000 ms before null is returned.
        delay(1000L.takeIf { merchantResponse == null } ?: 0L)
        return merchantResponse
            ?.takeUnless { it.ips.isNullOrEmpty() }
            ?: merchantResponse?.let {
                Log.e("Test", "merchant info -> $merchantResponse")
                errorLogger.log("($merchantId) -> merchant info not found...\n")
                null
            }
    }
}
