package app.server

import app.splash.Logger

/**
 * What fetching the service list needs: where its errors go.
 */
class ServerConfig(
    val logger: Logger
)
