/*
 * Gives an interruptible sleep: milliseconds() waits on a one-shot latch that a single-thread
 * scheduler counts down after the delay, and release() can end that wait early.
 */
package com.meltatec.client.android.sdk.core

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class Delay {
    @JvmField
    val executor: Executor = Executors.newSingleThreadScheduledExecutor()
    @JvmField
    var signaler: CountDownLatch? = null

    // Blocks the calling thread until the delay elapses or release() is called.
    @Throws(InterruptedException::class)
    fun milliseconds(delay: Int) {
        // Wakes any caller still waiting on an earlier latch before it is replaced.
        release()
        val latch = CountDownLatch(1)
        signaler = latch
        (executor as ScheduledExecutorService).schedule({ latch.countDown() }, delay.toLong(), TimeUnit.MILLISECONDS)
        try {
            signaler?.await()
        } finally {
            // Once cleared, release() does nothing until the next wait starts.
            signaler = null
        }
    }

    fun release() {
        signaler?.countDown()
    }
}
