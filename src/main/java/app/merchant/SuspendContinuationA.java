/*
 * Holds the suspended state of findMerchantUrlForDomains on the owner. The mutex and timeoutMillis
 * fields keep values across a suspension, result receives the resumed value, and labelState tracks
 * progress.
 */
package app.merchant;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendContinuationA extends ContinuationImpl {
    public Mutex mutex;
    public long timeoutMillis;
    public Object result;
    public int labelState;

    // Synthetic field holding the outer instance
    public final MerchantUrlResolver owner;
    public SuspendContinuationA(MerchantUrlResolver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so the called method can reuse this object instead
        // of the null placeholder arguments.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.findMerchantUrlForDomains(null, null, false, null, this);
    }
}
