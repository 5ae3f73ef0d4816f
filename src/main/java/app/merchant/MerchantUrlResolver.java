/*
 * Looks up the merchant's URL through a chain of resumable steps. findMerchantUrl resolves the
 * config host and fetches the config, then calls findMerchantUrlForDomains with locked true, so
 * the shared mutex is taken once for the whole chain and the nested call neither locks nor unlocks
 * it. Each method keeps its step in labelState of its own continuation, and keeps the request in
 * instance fields that later steps read after a suspension. Every exit, normal or thrown, goes
 * through release, and a step that times out yields null, which ends the lookup with a logged
 * line.
 */
package app.merchant;

import android.util.Log;

import app.lookup.DnsLookupService;
import app.lookup.HttpTextFetcher;
import app.server.ServerList;
import app.splash.Logger;

import com.google.gson.Gson;
import com.k70369.webviewtest.data.model.Dns;
import com.k70369.webviewtest.data.model.Domain;
import com.k70369.webviewtest.data.model.HttpDnsInfo;
import com.k70369.webviewtest.data.model.MerchantData;
import com.k70369.webviewtest.data.model.MerchantInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.TimeoutKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Finds the merchant's site: its config host is resolved through HTTPDNS, the config is read as
 * MerchantData, and the first of its Domains that HTTPDNS resolves gives the URL. One lookup runs
 * at a time (the shared mutex), each step within timeoutMillis. The methods are suspend-style:
 * the last parameter is the continuation, the result the value or COROUTINE_SUSPENDED.
 */
public final class MerchantUrlResolver {
    /**
     * Static, so it serialises the lookups of every resolver; a kotlinx Mutex is not reentrant,
     * which is why the nested call is told that the lock is already held.
     */
    private static final Mutex MUTEX = MutexKt.Mutex(false);

    public final ServerList serverList;
    public final Logger logger;
    public final long timeoutMillis;

    // The request this resolver serves, kept across suspensions.
    private String configHost;
    private String configPath;
    private List<Domain> domains;

    public MerchantUrlResolver(ServerList serverList, Logger logger, long timeoutMillis) {
        this.serverList = serverList;
        this.logger = logger;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Reads the config from http:// + the config host's address + configPath, then
     * hands its domains to findMerchantUrlForDomains; locked means the caller holds the mutex.
     */
    public Object findMerchantUrl(String configHost, boolean locked, String configPath, Continuation cont) {
        SuspendContinuationB c;
        // A continuation of this method's own type with the high bit set is reused: the bit is
        // cleared and the switch goes on from its saved label. Any other continuation is wrapped
        // in a new one that starts at label 0.
        if (cont instanceof SuspendContinuationB && (((SuspendContinuationB) cont).labelState & Integer.MIN_VALUE) != 0) {
            c = (SuspendContinuationB) cont;
            c.labelState -= Integer.MIN_VALUE;
        } else {
            c = new SuspendContinuationB(this, cont);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = c.result;
        try {
            switch (c.labelState) {
                case 0:
                    this.configHost = configHost;
                    this.configPath = configPath;
                    c.mutex = MUTEX;
                    c.timeoutMillis = this.timeoutMillis;
                    // Bit 0x100 records that the caller holds the lock, and the low byte counts
                    // steps. Unlocked, the labels run 0x1 to 0x4; locked, they run 0x101 to 0x104.
                    c.labelState = locked ? 0x101 : 0x1;
                    // When lock suspends, the method returns and is resumed at label 0x1 with the
                    // lock held.
                    if (!locked && c.mutex.lock(null, c) == suspended) return suspended;
                    result = null;
                case 0x1:
                case 0x101: {
                    ResultKt.throwOnFailure(result);
                    // Advanced before the call, so a resumption enters the next case and release,
                    // now seeing step 2, unlocks on any later exit.
                    c.labelState += 1;
                    List<String> ips = serverList.getIps();
                    // A timeout gives null instead of throwing, and the next case treats that like
                    // an unresolved host.
                    result = TimeoutKt.withTimeoutOrNull(c.timeoutMillis, (scope, inner) ->
                            DnsLookupService.INSTANCE.fetchMerchantInfo(ips, serverList.getId(), this.configHost, logger, inner), c);
                    if (result == suspended) return suspended;
                }
                case 0x2:
                case 0x102: {
                    ResultKt.throwOnFailure(result);
                    MerchantInfo info = (MerchantInfo) result;
                    if (info == null || info.getIps().isEmpty()) {
                        logger.log("(" + this.configHost + ") -> merchant config host not resolved\n");
                        return release(c.mutex, c.labelState, null);
                    }
                    // Only the first address is used, and the URL names that address rather than
                    // configHost.
                    String url = "http://" + info.getIps().get(0) + this.configPath;
                    c.labelState += 1;
                    result = TimeoutKt.withTimeoutOrNull(c.timeoutMillis, (scope, inner) -> new HttpTextFetcher(url).invoke(inner), c);
                    if (result == suspended) return suspended;
                }
                case 0x3:
                case 0x103: {
                    ResultKt.throwOnFailure(result);
                    MerchantData data;
                    try {
                        // Gson gives null for a null string, as from a timed-out fetch, and throws
                        // a RuntimeException for malformed JSON. Both end below as an unreadable
                        // config.
                        data = new Gson().fromJson((String) result, MerchantData.class);
                    } catch (RuntimeException e) {
                        data = null;
                    }
                    if (data == null || data.getDomains() == null) {
                        logger.log("(" + this.configHost + ") -> merchant config unreadable: " + result + "\n");
                        return release(c.mutex, c.labelState, null);
                    }
                    c.labelState += 1;
                    // locked is true because this chain already holds the mutex; with false the
                    // nested call would wait on its own lock. Its result, null or the URL, reaches
                    // the default case.
                    result = findMerchantUrlForDomains(serverList, data.getDomains(), true, logger, c);
                    if (result == suspended) return suspended;
                }
                default:
                    ResultKt.throwOnFailure(result);
                    // At label 0x4 this unlocks; at 0x104 the lock stays with the caller.
                    return release(c.mutex, c.labelState, result);
            }
        } catch (Throwable e) {
            // Also reached on cancellation. The label decides whether this call took the lock and
            // must give it back, and then the error goes on to the caller.
            release(c.mutex, c.labelState, null);
            throw e;
        }
    }

    /**
     * Resolves the domains together through HTTPDNS and returns the URL (protocol, domain, port,
     * front page) of the first in list order that resolves, else null with a line logged.
     */
    public Object findMerchantUrlForDomains(ServerList serverList, List<Domain> domains, boolean locked, Logger logger, Continuation cont) {
        SuspendContinuationA c;
        if (cont instanceof SuspendContinuationA && (((SuspendContinuationA) cont).labelState & Integer.MIN_VALUE) != 0) {
            c = (SuspendContinuationA) cont;
            c.labelState -= Integer.MIN_VALUE;
        } else {
            c = new SuspendContinuationA(this, cont);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = c.result;
        try {
            switch (c.labelState) {
                case 0:
                    this.domains = domains;
                    c.mutex = MUTEX;
                    c.timeoutMillis = this.timeoutMillis;
                    // Same encoding as findMerchantUrl, with two steps: 0x1 then 0x2, or 0x101
                    // then 0x102 when called from that chain.
                    c.labelState = locked ? 0x101 : 0x1;
                    if (!locked && c.mutex.lock(null, c) == suspended) return suspended;
                    result = null;
                case 0x1:
                case 0x101: {
                    ResultKt.throwOnFailure(result);
                    c.labelState += 1;
                    List<Domain> pending = this.domains;
                    // One timeout covers all lookups together. They run as children of its scope,
                    // so when it expires the unfinished ones are cancelled and the result is null,
                    // which yields no URL below.
                    result = TimeoutKt.withTimeoutOrNull(c.timeoutMillis, (scope, inner) -> {
                        List<Deferred<?>> lookups = new ArrayList<>();
                        for (Domain domain : pending) {
                            lookups.add(BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    (s, lookup) -> DnsLookupService.INSTANCE.fetchHttpDnsInfo(this.serverList, domain.getDomain(), this.logger, lookup)));
                        }
                        // awaitAll keeps the order of lookups, which matches pending, and throws
                        // if any lookup throws, so one failing domain fails the whole call.
                        return AwaitKt.awaitAll(lookups, inner);
                    }, c);
                    if (result == suspended) return suspended;
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    List<?> infos = (List<?>) result;
                    String url = null;
                    // Stops at the first index whose answer has a Dns entry with addresses; later
                    // domains are ignored even if their lookups succeeded.
                    for (int i = 0; infos != null && i < infos.size() && url == null; i++) {
                        for (Dns dns : ((HttpDnsInfo) infos.get(i)).getDns()) {
                            if (!dns.getIps().isEmpty()) {
                                Domain domain = this.domains.get(i);
                                url = domain.getProtocol() + "://" + domain.getDomain() + ":" + domain.getPort() + domain.getFrontPage();
                                break;
                            }
                        }
                    }
                    if (url == null) {
                        this.logger.log("no merchant domain resolved\n");
                    }
                    // Logged whether or not a URL was found, so it may print null.
                    Log.d("Test", "merchant url -> " + url);
                    return release(c.mutex, c.labelState, url);
                }
            }
        } catch (Throwable e) {
            release(c.mutex, c.labelState, null);
            throw e;
        }
    }

    // Labels with bit 0x100 run under a lock the caller holds; from label 2 on the others hold it.
    private static Object release(Mutex mutex, int labelState, Object value) {
        // For example, 0x4 unlocks while 0x104 and 0x1 do not; 0x1 marks a lock not yet obtained.
        if ((labelState & 0x100) == 0 && (labelState & 0xFF) >= 2) mutex.unlock(null);
        return value;
    }
}
