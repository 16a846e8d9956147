/*
 * Builds one coroutine context per holder, at construction, and hands out the same one every time.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The coroutine context of a service that is its own scope: a supervisor job, so one failed
 * coroutine cancels no other, on the default dispatcher.
 */
public class CoroutineHolder {

    /**
     * A SupervisorJob with no parent, so only cancelling this job ends its coroutines.
     */
    private final CoroutineContext coroutineContext =
            SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault());

    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }
}
