/*
 * Checks the shared executor from ThreadPoolHelper: generateExecutor returns the same pool until
 * clearExecutor shuts it down, and the next call builds a new pool that still runs work. The
 * second test floods the pool with blocking tasks and expects the excess to be discarded without
 * an exception.
 */
package com.connectsdk.etc.helper;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The pool that runs TV discovery and cast commands. */
public class ThreadPoolHelperTest {

    @Test
    public void aLivePoolIsReusedAndAClearedOneIsRebuilt() throws Exception {
        ThreadPoolExecutor first = ThreadPoolHelper.generateExecutor();
        assertSame(first, ThreadPoolHelper.generateExecutor());

        ThreadPoolHelper.clearExecutor();
        assertTrue(first.isShutdown());
        ThreadPoolExecutor second = ThreadPoolHelper.generateExecutor();
        assertNotSame(first, second);
        CountDownLatch ran = new CountDownLatch(1);
        second.execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void tasksPastTheQueueAreDroppedWithoutAnException() throws Exception {
        ThreadPoolExecutor executor = ThreadPoolHelper.generateExecutor();
        CountDownLatch release = new CountDownLatch(1);
        try {
            // 110 tasks that all wait on release keep the threads busy, so the queue fills and
            // later submissions must be dropped quietly for the loop to finish.
            for (int i = 0; i < 110; i++) {
                executor.execute(() -> {
                    try {
                        release.await();
                    } catch (InterruptedException ignored) {
                    }
                });
            }
            assertTrue(executor.getQueue().size() <= 100);
        } finally {
            // Counting down in finally frees the blocked threads even when the assertion fails, so
            // later tests can still use the shared pool.
            release.countDown();
        }
    }
}
