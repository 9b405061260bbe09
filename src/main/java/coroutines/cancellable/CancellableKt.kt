/*
 * Starts coroutines through cancellable resumption on their interceptor. Each start is wrapped by
 * runSafely, so any throwable raised while the coroutine is created or first resumed is passed as
 * a failure to a completion continuation and then rethrown to the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package coroutines.cancellable

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.InternalCoroutinesApi

// Reports the failure to the completion, then rethrows it
internal fun Continuation<*>.resumeWithException(e: Throwable): Nothing {
    resumeWith(Result.failure(e))
    throw e
}

internal inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * Resumes an already created Unit continuation; a failure goes to fatalCompletion, not to this
 * continuation.
 */
internal fun Continuation<Unit>.startCoroutineUnit(fatalCompletion: Continuation<*>) = runSafely(fatalCompletion) {
    intercepted().resumeCancellableWith(Result.success(Unit))
}

@InternalCoroutinesApi
internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    runSafely(completion) {
        // createCoroutineUnintercepted builds the continuation without dispatch, and intercepted()
        // wraps it with the context's interceptor so the first step runs there.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }

internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = runSafely(completion) {
    // The receiver becomes the block's this, and onCancellation, when given, is forwarded to
    // resumeCancellableWith.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
}
