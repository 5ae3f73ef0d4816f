/*
 * Wraps a primary lookup result as a server list under its fixed account id.
 */
package app.lookup

import app.server.ServerList
import com.k70369.webviewtest.data.model.ServiceInfo
import kotlinx.coroutines.delay

class ServiceIpWaiter (
    private val serviceInfo: ServiceInfo?,
) {
    suspend operator fun invoke(): ServerList {
        // A null result waits 5000 ms and then gives no ips; any other result returns at once.
        delay(5000L.takeIf { serviceInfo == null } ?: 0L)
        return ServerList("YOUR_HTTPDNS_ACCOUNT_ID", serviceInfo?.serviceIp ?: listOf())
    }
}
