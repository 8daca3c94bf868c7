package com.dortavan.common.util

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Keeps one run of a suspending task at a time. joinPreviousOrRun starts the task only when none
 * is running; a caller arriving while it runs waits for that run and gets its result instead of
 * starting a second request. The run belongs to the caller that started it, so if that caller is
 * cancelled the waiting callers are cancelled too.
 */
class ControlledRunner<T> {

    private val mutex = Mutex()
    private var activeTask: Deferred<T>? = null

    suspend fun joinPreviousOrRun(block: suspend () -> T): T = coroutineScope {
        val task = mutex.withLock {
            activeTask?.takeIf { it.isActive } ?: async { block() }.also { activeTask = it }
        }
        task.await()
    }
}
