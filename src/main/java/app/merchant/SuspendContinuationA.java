package app.merchant;

import kotlinx.coroutines.sync.Mutex;

import coroutines.Continuation;

public final class SuspendContinuationA extends Continuation {
    public Mutex mutex;
    public long timeoutMillis;
    public Object result;
    public int labelState;

    // Synthetic field holding the outer instance
    public final MerchantUrlResolver owner;
    public SuspendContinuationA(MerchantUrlResolver owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // result keeps the resume value, and the sign bit of labelState marks this call to
        // findMerchantUrlForDomains as a resume.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.findMerchantUrlForDomains(null, null, false, null, this);
    }
}
