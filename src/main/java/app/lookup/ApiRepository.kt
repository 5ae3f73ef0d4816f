/*
 * Hands only the config's logger to DnsLookupService, which performs the whole fetch and returns
 * the ServerList.
 */
package app.lookup

import app.server.ServerConfig
import app.server.ServerList

object ApiRepository {
    /**
     * Races the HTTPDNS hosts for the service list; errors go to the config's logger.
     */
    suspend fun fetchServerList(config: ServerConfig): ServerList {
        return DnsLookupService.fetchServiceList(errorLogger = config.logger)
    }
}
