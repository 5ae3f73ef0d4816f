package app.lookup

import android.util.Log
import app.server.ServerList
import app.splash.Logger
import com.k70369.webviewtest.data.model.HttpDnsInfo
import com.k70369.webviewtest.data.model.MerchantInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.selects.select
import kotlin.time.TimeSource

object DnsLookupService {

    suspend fun fetchHttpDnsInfo(serverList: ServerList, host: String, errorLogger: Logger): HttpDnsInfo {
        Log.d("Test", "getHttpDnsInfoAsync...\n" + "id -> ${serverList.id} \n" + "host -> $host")
        // SupervisorJob keeps one failed lookup from cancelling its siblings until the scope
        // itself is cancelled.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val start = TimeSource.Monotonic.markNow()
        // the first lookup to complete decides the result
        val info = select<HttpDnsInfo?> {
            serverList.ips.forEach { addr ->
                scope.async {
                    HttpDnsLookup(serverAddress = addr, config = serverList, baseUrl = host, errorLogger = errorLogger).invoke()
                }.onAwait { it }
            }
        }
        // Stops the lookups that lost the race.
        scope.cancel()
        Log.d("Test", "getDnsInfoAsync duration (${start.elapsedNow().inWholeMilliseconds} ms)\n")
        // A null winner, or one with null or empty dns, falls back to a default HttpDnsInfo.
        return info?.takeIf { !it.dns.isNullOrEmpty() } ?: HttpDnsInfo()
    }

    /**
     * Raced together with backupIps in fetchServiceList.
     */
    val primaryIps: List<String> get() = System.getProperty("httpdns.primary")?.split(",") ?: listOf(
        "203.107.1.1",
        "203.107.1.33",
        "203.107.1.34",
        "203.107.1.35"
    )

    val backupIps: List<String> get() = System.getProperty("httpdns.backup")?.split(",") ?: listOf(
        "8.219.58.10",
        "8.219.89.41"
    )

    /**
     * Returns null when the first host to answer fails or lacks ips; later hosts are not
     * consulted.
     */
    suspend fun fetchMerchantInfo(ids: List<String>, appId: String, apiKey: String, errorLogger: Logger): MerchantInfo? {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val start = TimeSource.Monotonic.markNow()
        // the first host to answer decides the result
        val info = select<MerchantInfo?> {
            ids.forEach { id ->
                scope.async {
                    MerchantInfoFetcher(id, appId, apiKey, errorLogger).invoke()
                }.onAwait { MerchantInfoValidator(errorLogger, id).invoke(it) }
            }
        }
        scope.cancel()
        Log.d("Test", "getMerchantInfoAsync (${start.elapsedNow().inWholeMilliseconds} ms)")
        return info
    }

    suspend fun fetchServiceList(errorLogger: Logger): ServerList {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val start = TimeSource.Monotonic.markNow()
        // the first host to answer decides the result
        val serverList = select<ServerList> {
            // Primary and backup hosts race in one select. Each result carries the account id it
            // was fetched under.
            primaryIps.forEach { ip ->
                scope.async {
                    ServiceInfoFetcher(host = ip, errorLogger = errorLogger).invoke()
                }.onAwait { ServiceIpWaiter(serviceInfo = it).invoke() }
            }
            backupIps.forEach { ip ->
                scope.async {
                    BackupServiceInfoFetcher(host = ip, errorLogger = errorLogger).invoke()
                }.onAwait { BackupServiceIpWaiter(serviceInfo = it).invoke() }
            }
        }
        // Stops the hosts that lost the race.
        scope.cancel()
        Log.d("Test", "getServiceListFromAli duration (${start.elapsedNow().inWholeMilliseconds} ms) -> ${serverList.ips}")
        return serverList
    }
}
