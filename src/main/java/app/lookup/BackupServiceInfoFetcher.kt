/*
 * Asks the service API at the given backup host for service info under its fixed account id,
 * turning every failure into null.
 */
package app.lookup

import app.splash.Logger
import com.k70369.webviewtest.data.model.ServiceInfo
import java.util.concurrent.CancellationException

class BackupServiceInfoFetcher (
    private val host: String,
    private val errorLogger: Logger
) {
    suspend operator fun invoke(): ServiceInfo? {
        return try {
            NetworkClient.createRetrofit("https://$host").create(ServiceApi::class.java).fetchServices(appid = "YOUR_BACKUP_HTTPDNS_ACCOUNT_ID")
        } catch (e: CancellationException) {
            // Cancellation returns null without logging; any other error is logged with the host
            // first.
            null
        } catch (e: Exception) {
            errorLogger.log("($host) -> ${e.message}")
            null
        }
    }
}
