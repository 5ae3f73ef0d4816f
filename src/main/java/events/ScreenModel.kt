/*
 * Holds the screen state that MainActivity renders and runs the lookup that fills it. findSiteUrl
 * fetches the service list, asks MerchantUrlResolver for the site, and then stores the URL and
 * status before calling onChange. onEvent flips the chooser and splash flags when the screen's
 * parts report in.
 */
package events

import android.content.Context
import app.lookup.SuspendTask
import app.merchant.MerchantUrlResolver
import app.server.ServerConfig
import app.splash.Logger
import app.webclient.PageFinishedSignal
import com.k70369.webviewtest.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The screen's state: the splash's status and logged lines, the URL to open, whether the file
 * chooser is open. Changed by onEvent and by the lookup; onChange is called after each change.
 */
class ScreenModel {
    val logger = Logger()

    /**
     * Volatile because findSiteUrl writes these on the IO dispatcher while render reads them on
     * the UI thread.
     */
    @Volatile
    var status: String = "Looking up the site..."

    @Volatile
    var url: String? = null

    @Volatile
    var splashVisible: Boolean = true

    @Volatile
    var chooserOpen: Boolean = false

    var onChange: (() -> Unit)? = null

    fun onEvent(event: ScreenEvent) {
        when (event) {
            CancelEvent -> chooserOpen = true
            CloseEvent -> chooserOpen = false
            PageFinishedSignal.INSTANCE -> splashVisible = false
        }
        onChange?.invoke()
    }

    /**
     * The service list through HTTPDNS, then the merchant's URL; null when a step failed, with
     * the status and the logger telling why.
     */
    suspend fun findSiteUrl(context: Context): String? = withContext(Dispatchers.IO) {
        // A system property of the same name overrides the string resource.
        val configHost = System.getProperty("merchant.configHost") ?: context.getString(R.string.merchant_config_host)
        val configPath = System.getProperty("merchant.configPath") ?: context.getString(R.string.merchant_config_path)
        val found = try {
            val serverList = SuspendTask(ServerConfig(logger)).invoke()
            // 10 s per resolver step, so merchant info, config text and domain lookups may take up
            // to 30 s together, plus any wait for the mutex.
            val resolver = MerchantUrlResolver(serverList, logger, 10_000L)
            resolver.findMerchantUrl(configHost, false, configPath) as String?
        } catch (e: Exception) {
            logger.log("lookup -> ${e.message}\n")
            null
        }
        url = found
        status = if (found == null) "Site not found" else "Opening $found"
        onChange?.invoke()
        found
    }
}
