/*
 * Provides two shared pools created on demand: singlePool, with 1 core thread and up to 3 threads,
 * and parallelPool, with 3 threads. Each has a work queue of 3 and a DiscardPolicy. Work beyond
 * the running threads plus the queue is dropped without any error reaching the caller. An executor
 * that has been shut down is replaced on the next execute.
 */
package app.common.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {

    //非UI线程池
    public static class PoolExecutor {
        public final int corePoolSize;
        public final int maxPoolSize;
        public final long keepAliveMillis;
        public ThreadPoolExecutor executor;

        public PoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public void execute(Runnable runnable) {
            ensureExecutor();
            executor.execute(runnable);
        }

        /**
         * synchronized so that two callers racing here create only one executor. A shut-down
         * executor is rebuilt with the same sizes.
         */
        public final synchronized void ensureExecutor() {
            if (executor == null || executor.isShutdown()) {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Extra threads beyond the core size start only once this queue is full. For
                // singlePool, 1 task runs, 3 wait, and 2 more threads start, so a seventh task
                // submitted while all six are busy is discarded. parallelPool also discards the
                // seventh.
                BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(3);
                ThreadFactory threadFactory = Executors.defaultThreadFactory();
                RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, unit,
                        workQueue, threadFactory, handler);
            }
        }
    }

    public static PoolExecutor singlePool = new PoolExecutor(1, 3, 5000L);
    public static PoolExecutor parallelPool = new PoolExecutor(3, 3, 5000L);

    public static PoolExecutor getParallelPool() {
        return parallelPool;
    }

    public static PoolExecutor getSinglePool() {
        return singlePool;
    }

}
