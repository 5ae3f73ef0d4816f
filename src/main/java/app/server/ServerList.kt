package app.server

/**
 * An HTTPDNS account id with the service addresses that answered for it.
 */
data class ServerList(
    val id: String,
    val ips: List<String>
)
