package ru.seltevo.common.worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ru.seltevo.bgbilling.kernel.base.server.logger.BGLogger;
import ru.seltevo.bgbilling.kernel.container.managed.ServerContext;

/**
 * Задача, исполняемая в контексте потока.
 *
 * @param <C> тип контекста
 */
public abstract class WorkerTask<C extends ServerContext>
extends BGLogger
implements Runnable
{
    /**
     * Контекст потока, создавшего задачу; при запуске в другом потоке берётся его контекст.
     */
    protected C context = ThreadContext.get();

    @Override
    public void run() {
        // The initializer runs on the creating thread. If that thread had no context, the running
        // thread's context is taken here.
        if (context == null) {
            context = ThreadContext.get();
        }
        // Only Exception is caught and logged, so the pool thread goes on. Errors still propagate.
        try {
            runImpl();
        } catch (Exception ex) {
            logError(ex);
        }
    }

    protected abstract void runImpl() throws Exception;

    /**
     * Пул с фиксированными потоками; задачи ждут свободного потока в очереди. Каждый поток
     * работает в своём контексте из factory (если она задана).
     *
     * @param rejectedHandler обработчик задач после остановки пула, null - отказ с исключением
     */
    public static <C extends ThreadContext> ExecutorService newBlockingFixedThreadPool(final String threadName,
                                                                                    final RejectedExecutionHandler rejectedHandler,
                                                                                    final ThreadContextFactory<C> factory,
                                                                                    final int corePoolSize, final int maxPoolSize) {
        final AtomicInteger number = new AtomicInteger();
        // r is the executor's worker loop, so all tasks on one thread share one context. The
        // parent is restored when the thread ends.
        final ThreadFactory threadFactory = r -> new Thread(() -> {
            if (factory == null) {
                r.run();
                return;
            }
            final C context = factory.createContext();
            final ThreadContext parent = ThreadContext.push(context);
            try {
                r.run();
            } finally {
                ThreadContext.pop(context, parent);
            }
        }, threadName + "-" + number.incrementAndGet());

        // Because the queue is unbounded, threads never grow past corePoolSize, and rejection only
        // happens after shutdown. The constructor throws IllegalArgumentException if maxPoolSize <
        // corePoolSize.
        return new ThreadPoolExecutor(corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory,
                                      rejectedHandler != null ? rejectedHandler : new ThreadPoolExecutor.AbortPolicy());
    }
}
