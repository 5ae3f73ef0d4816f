/*
 * Runs the HTTPDNS lookup against a stub server on loopback. serviceList passes primary and backup
 * addresses through system properties into ServerConfig, and the other tests call DnsLookupService
 * directly with a ServerList. stop clears both properties after each test so they do not carry
 * over to the next test. Tests expect the Logger to stay empty on success and to hold
 * host-prefixed lines on failure.
 */
package app.lookup

import app.server.ServerConfig
import app.server.ServerList
import app.splash.Logger
import com.k70369.webviewtest.data.model.HttpDnsInfo
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.HttpDnsServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class DnsLookupServiceTest {
    private val server = HttpDnsServer()
    /**
     * JUnit makes a new instance per test, so each test starts with an empty logger and its own
     * stub.
     */
    private val logger = Logger()

    @Before
    fun start() = server.start()

    @After
    fun stop() {
        server.stop()
        System.clearProperty("httpdns.primary")
        System.clearProperty("httpdns.backup")
    }

    private fun serviceList(primary: String, backup: String): ServerList {
        System.setProperty("httpdns.primary", primary)
        System.setProperty("httpdns.backup", backup)
        // The properties are set before ServerConfig is built so it sees these addresses, and
        // runBlocking waits on the suspend task.
        return runBlocking { SuspendTask(ServerConfig(logger)).invoke() }
    }

    @Test
    fun serviceListIsTheStubsAddressUnderAnAccountId() {
        // The primary value names the same address twice, comma-separated, yet the address comes
        // back only once.
        val list = serviceList("${server.address},${server.address}", server.address)
        assertEquals(listOf(server.address), list.ips)
        assertTrue(list.id, list.id in listOf("YOUR_HTTPDNS_ACCOUNT_ID", "YOUR_BACKUP_HTTPDNS_ACCOUNT_ID"))
        assertEquals(listOf<String>(), logger.lines)
    }

    @Test
    fun deadHostsAreLoggedAndTheFirstToFailGivesItsEmptyListAfterTheWait() {
        // Binding port 0 and closing the socket at once leaves a local port with nothing
        // listening, so connections to it fail quickly.
        val dead = "127.0.0.1:" + ServerSocket(0).use { it.localPort }
        val list = serviceList(dead, dead)
        assertEquals(listOf<String>(), list.ips)
        assertTrue(list.id, list.id in listOf("YOUR_HTTPDNS_ACCOUNT_ID", "YOUR_BACKUP_HTTPDNS_ACCOUNT_ID"))
        // Every logged line must begin with the dead host in the "(host) -> " prefix.
        assertTrue(logger.lines.toString(), logger.lines.isNotEmpty() && logger.lines.all { it.startsWith("($dead) -> ") })
    }

    @Test
    fun aHostThatFailsFastLosesToOneThatAnswers() {
        val dead = "127.0.0.1:" + ServerSocket(0).use { it.localPort }
        assertEquals(listOf(server.address), serviceList(dead, server.address).ips)
        // With the dead host listed first, the live one still gives the answer.
        val info = runBlocking { DnsLookupService.fetchMerchantInfo(listOf(dead, server.address), "account", "localhost", logger) }
        assertEquals("localhost", info?.host)
    }

    @Test
    fun noIpsGiveTheDefaultsWithoutWaiting() = runBlocking<Unit> {
        // The 2000 ms timeout shows that an empty ip list returns at once instead of waiting on
        // hosts.
        withTimeout(2000) {
            assertEquals(HttpDnsInfo(), DnsLookupService.fetchHttpDnsInfo(ServerList("account", listOf()), "localhost", logger))
            assertNull(DnsLookupService.fetchMerchantInfo(listOf(), "account", "localhost", logger))
        }
    }

    @Test
    fun httpDnsInfoResolvesLocalhostAndNoIpsForAnUnknownName() = runBlocking<Unit> {
        val list = ServerList("account", listOf(server.address))
        val local = DnsLookupService.fetchHttpDnsInfo(list, "localhost", logger).dns.single()
        assertEquals("localhost", local.host)
        assertTrue(local.ips.toString(), "127.0.0.1" in local.ips)
        // An unknown name gives entries with no ips and logs nothing, unlike fetchMerchantInfo
        // below.
        assertEquals(listOf<String>(), DnsLookupService.fetchHttpDnsInfo(list, UNKNOWN, logger).dns.flatMap { it.ips })
        assertEquals(listOf<String>(), logger.lines)
    }

    @Test
    fun merchantInfoForAKnownHostAndNullLoggedWhenTheAnswerHasNoIps() = runBlocking<Unit> {
        val ids = listOf(server.address)
        val info = DnsLookupService.fetchMerchantInfo(ids, "account", "localhost", logger)
        assertEquals("localhost", info?.host)
        assertTrue("127.0.0.1" in info!!.ips)
        assertNull(DnsLookupService.fetchMerchantInfo(ids, "account", UNKNOWN, logger))
        // Only the failing merchant call logs: one line with the stub's address and a trailing
        // newline.
        assertEquals(listOf("(${server.address}) -> merchant info not found...\n"), logger.lines)
    }

    private companion object {
        const val UNKNOWN = "no-such-host.invalid"
    }
}
