/*
 * Holds the suspended state of findMerchantUrl on the owner: mutex and timeoutMillis survive
 * suspension, result takes the resumed value, and labelState tracks progress.
 */
package app.merchant;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendContinuationB extends ContinuationImpl {
    public Mutex mutex;
    public long timeoutMillis;
    public Object result;
    public int labelState;
    public final MerchantUrlResolver owner;

    public SuspendContinuationB(MerchantUrlResolver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so the called method reuses this object rather than the
        // null placeholders.
        this.labelState = this.labelState | Integer.MIN_VALUE;
        return owner.findMerchantUrl(null, false, null, this);
    }
}
