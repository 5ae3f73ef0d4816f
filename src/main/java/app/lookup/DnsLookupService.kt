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
        // the first lookup to complete decides the result; with no ips there is none to wait for
        val info = try {
            if (serverList.ips.isEmpty()) null else select<HttpDnsInfo?> {
                serverList.ips.forEach { addr ->
                    scope.async {
                        HttpDnsLookup(serverAddress = addr, config = serverList, baseUrl = host, errorLogger = errorLogger).invoke()
                    }.onAwait { it }
                }
            }
        } finally {
            // Stops the lookups that lost the race, also when the caller is cancelled.
            scope.cancel()
        }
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
     * Returns null when there are no ids, or when the first host to finish lacks ips or fails;
     * a failed host waits a second first, so a host that answers in that time wins.
     */
    suspend fun fetchMerchantInfo(ids: List<String>, appId: String, apiKey: String, errorLogger: Logger): MerchantInfo? {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val start = TimeSource.Monotonic.markNow()
        // the first host to finish decides the result
        val info = try {
            if (ids.isEmpty()) null else select<MerchantInfo?> {
                ids.forEach { id ->
                    scope.async {
                        MerchantInfoValidator(errorLogger, id).invoke(MerchantInfoFetcher(id, appId, apiKey, errorLogger).invoke())
                    }.onAwait { it }
                }
            }
        } finally {
            scope.cancel()
        }
        Log.d("Test", "getMerchantInfoAsync (${start.elapsedNow().inWholeMilliseconds} ms)")
        return info
    }

    suspend fun fetchServiceList(errorLogger: Logger): ServerList {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val start = TimeSource.Monotonic.markNow()
        // the first host to finish decides the result; a failed host waits inside its race first
        val serverList = try {
            select<ServerList> {
                // Primary and backup hosts race in one select. Each result carries the account id it
                // was fetched under.
                primaryIps.forEach { ip ->
                    scope.async {
                        ServiceIpWaiter(serviceInfo = ServiceInfoFetcher(host = ip, errorLogger = errorLogger).invoke()).invoke()
                    }.onAwait { it }
                }
                backupIps.forEach { ip ->
                    scope.async {
                        BackupServiceIpWaiter(serviceInfo = BackupServiceInfoFetcher(host = ip, errorLogger = errorLogger).invoke()).invoke()
                    }.onAwait { it }
                }
            }
        } finally {
            // Stops the hosts that lost the race, also when the caller is cancelled.
            scope.cancel()
        }
        Log.d("Test", "getServiceListFromAli duration (${start.elapsedNow().inWholeMilliseconds} ms) -> ${serverList.ips}")
        return serverList
    }
}
