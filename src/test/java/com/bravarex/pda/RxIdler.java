/*
 * Lets a test wait until both RxJava's schedulers and the Robolectric main looper are quiet.
 * install() must run before the work is scheduled, because only actions scheduled after it are
 * counted. awaitIdle() then alternates between waiting for the count and running the main looper,
 * and uninstall() removes the hook.
 */
package com.bravarex.pda;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

/**
 * Counts RxJava actions scheduled on RxJava's own schedulers (io, computation, newThread).
 * Every action is counted when it is scheduled and uncounted when it has run, so once the
 * count is back to 0 the io work is done and whatever it posted to the main looper
 * (observeOn(AndroidSchedulers.mainThread())) is already queued there.
 */
final class RxIdler {
    /**
     * Shared by all threads; it is atomic because io and computation threads change it at the same
     * time.
     */
    private static final AtomicInteger pending = new AtomicInteger();

    static void install() {
        // Clears any count left by an earlier test whose actions never ran.
        pending.set(0);
        RxJavaHooks.setOnScheduleAction(action -> {
            pending.incrementAndGet();
            return (Action0) () -> {
                try {
                    action.call();
                } finally {
                    pending.decrementAndGet();
                }
            };
        });
    }

    static void uninstall() {
        // RxJavaHooks.reset() clears every RxJava hook, not only the schedule hook set here.
        RxJavaHooks.reset();
    }

    /** Wait for background Rx work, then run the main looper; repeat until both are quiet. */
    static void awaitIdle(long timeout, TimeUnit unit) throws InterruptedException {
        // One deadline covers every round of the outer loop, not each wait separately.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (true) {
            while (pending.get() > 0) {
                if (System.nanoTime() > deadline) fail("Rx background work still pending: " + pending.get());
                Thread.sleep(2);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (pending.get() == 0) return; // main-looper tasks scheduled no new background work
        }
    }

    private RxIdler() {}
}
