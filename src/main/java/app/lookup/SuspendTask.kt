/*
 * Fetches a server list for the given config through the repository on each call.
 */
package app.lookup

import app.server.ServerConfig
import app.server.ServerList

class SuspendTask (
    private val config: ServerConfig,
) {
    suspend operator fun invoke(): ServerList {
        return ApiRepository.fetchServerList(config = config)
    }
}
