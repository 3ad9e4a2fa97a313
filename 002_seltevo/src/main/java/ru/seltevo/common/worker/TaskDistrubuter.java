package ru.seltevo.common.worker;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import ru.seltevo.bgbilling.kernel.base.server.logger.BGLogger;
import ru.seltevo.bgbilling.kernel.container.managed.ServerContext;
import ru.seltevo.bgbilling.server.util.Setup;

public class TaskDistrubuter<T extends Callable<Object>, C extends ServerContext>
extends BGLogger
{
    private final ExecutorService executorServiceForTasks;
    /**
     * Counts submissions, is never reset and is used only for trace logging.
     */
    int count;


	public TaskDistrubuter(int threadCount, final Setup setup, final ThreadContextFactory<C> threadContextFactory, String threadName)
    {
        this.count = 0;

        // Pool size is fixed: threadCount core and maximum threads.
        this.executorServiceForTasks = WorkerTask.newBlockingFixedThreadPool(
            threadName,
            null,
            threadContextFactory,
            threadCount,
            threadCount);

    }

    /**
     * Добавить задачу на отбработку данных
     * @param task - задача
     * @return - Future обрабатываемой задачи
     * @throws InterruptedException
     */
    public Future<Object> putNextTask(T task)
        throws InterruptedException
    {
        Future<Object> result = executorServiceForTasks.submit(task);
        count++;
        getLogger().trace("new task sumbmited. Task count = {}", count);

        return result;
    }

    /**
     * Ждать заверщение исполнения всех назначенных заданий.
     * @throws InterruptedException
     */
    public void awaitTermination()
        throws InterruptedException
    {
        // Without a prior shutdown this waits the full 40 minutes, unless another thread shuts the
        // pool down.
        executorServiceForTasks.awaitTermination(40, TimeUnit.MINUTES);

    }

    /**
     * Сообщить сервису, что новых заданий не будет, дождаться заверщения всех обрабатываемых заданий.
     * После этого сервис недоступен.
     * @throws InterruptedException
     */
    public void finish()
        throws InterruptedException
    {
        executorServiceForTasks.shutdown();
        // The result is not checked, so tasks may still run after 40 minutes.
        executorServiceForTasks.awaitTermination(40, TimeUnit.MINUTES);
    }

    /**
     * Остановить сервис.
     * @throws InterruptedException
     */
    public void interrupt()
        throws InterruptedException
    {
        // Interrupts running tasks and drops queued ones.
        executorServiceForTasks.shutdownNow();
        executorServiceForTasks.awaitTermination(40, TimeUnit.MINUTES);
    }


}
