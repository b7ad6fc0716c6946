/*
 * Keeps one shared ThreadPoolExecutor in a static field, built when the class loads and rebuilt on
 * demand. generateExecutor returns the current pool and first creates a new one if the field is
 * null or the pool has no threads; clearExecutor shuts the pool down and nulls the field. Both are
 * synchronized on the class, but initExecutor is public and not synchronized, so calling it
 * directly replaces the field outside that lock.
 */
package com.connectsdk.etc.helper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHelper {
    public static ThreadPoolExecutor instanceExecutor;


    static {
        initExecutor();
    }

    public static synchronized void clearExecutor() {
        if (instanceExecutor != null) {
            instanceExecutor.shutdown();
            instanceExecutor = null;

        }
    }

    public static synchronized ThreadPoolExecutor generateExecutor() {
        // A pool whose threads have all ended, for example after shutdown, reports a pool size of
        // 0 and is replaced here.
        if (instanceExecutor == null || instanceExecutor.getPoolSize() == 0) {
            initExecutor();
        }

        return instanceExecutor;
    }

    public static void initExecutor() {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        //线程池所使用的缓冲队列
        BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>(100);
        //线程池的基本大小
        int corePoolSize = 3;
        //线程池最大数量
        int maximumPoolSize = 4;
        //线程活动保持时间
        long keepAliveTime = 6;
        //线程池对拒绝任务的处理策略
        RejectedExecutionHandler policy = new IgnorePolicy();

        // Three core threads take tasks first, then up to 100 wait in the queue; a fourth thread
        // starts only when the queue is full, and it ends after 6 idle seconds. With 4 threads
        // busy and 100 queued, the next task is rejected.
        instanceExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, workQueue, new NameTreadFactory(), policy);
        instanceExecutor.prestartAllCoreThreads();
    }

    public static class NameTreadFactory implements ThreadFactory {

        public final AtomicInteger mThreadNum = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            // Threads are named my-thread-1, my-thread-2 and so on; the counter belongs to the
            // factory, so each new pool starts again at 1.
            Thread t = new Thread(r, "my-thread-" + mThreadNum.getAndIncrement());
            t.getName();
            return t;
        }
    }

    public static class IgnorePolicy implements RejectedExecutionHandler {

        /**
         * A rejected task is not run, and no exception reaches the code that submitted it.
         */
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
            doLog(runnable, executor);
        }

        private void doLog(Runnable r, ThreadPoolExecutor e) {
            r.toString();

        }
    }
}
