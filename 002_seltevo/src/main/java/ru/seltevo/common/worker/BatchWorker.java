package ru.seltevo.common.worker;

import jakarta.xml.bind.JAXBException;

import javax.jms.JMSException;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.container.managed.ServerContext;

/**
 * Пакетная обработка заданий.
 *
 * @param <E> - тип задания
 */
public abstract class BatchWorker<E, C extends ServerContext>
extends WorkerTask<C>
{
    /**
     * Poll wait in milliseconds between tasks in doTasks.
     */
    protected long batchWait = 5000;

    protected long errorPause = 60000;

    protected final long waitTimeout;
    protected final boolean waitEndlessly;

    /**
     * Volatile, so a shutdown from another thread stops the loop.
     */
    protected volatile boolean working = true;

    private E firstTask;

    public BatchWorker() {
        this(1000);
    }

    public BatchWorker(long waitTimeout) {
        super();
        // A non-positive timeout means endless waiting: a 100 ms poll, then a blocking takeImpl.
        if (waitTimeout > 0) {
            this.waitTimeout = waitTimeout;
            this.waitEndlessly = false;
        }
        else {
            this.waitTimeout = 100L;
            this.waitEndlessly = true;
        }
    }

    @Override
    protected synchronized void runImpl() throws Exception {
        while(working) {
            int result = internalRunWorker(waitTimeout, waitEndlessly);
            // After a failed run, waits errorPause before the next attempt. An interrupt only cuts
            // the pause short.
            if (result < 0) {
                try {
                    getLogger().info("Execution error - waiting " + errorPause +"ms for next try.");
                    Thread.sleep(errorPause);
                } catch (InterruptedException ex) {
                    Thread.interrupted();
                    logError(ex);
                }
            }
        }
        // After shutdown, one last non-blocking pass with a 1 s poll so a pending task is still
        // run.
        internalRunWorker(1000, false);
    }

    /**
     * Получить задание для обработки, если оно отсутствет приостановить работу до его появления.
     * @return задание на обработку
     */
    protected abstract E takeImpl() throws Exception;

    protected int internalRunWorker(long timeout, boolean wait) {
        int result = 0;
        try {
            // The task is parked in firstTask so that the next poll, called from runWorker,
            // returns it first.
            this.firstTask = poll(timeout);
            if (wait) {
                if (this.firstTask == null) {
                    this.firstTask = takeImpl();
                }
                // выполнить
                result = runWorker() ? 1 : -1;
            }
            else if (this.firstTask != null) {
                // выполнить
                result = runWorker() ? 1 : -1;
            }
        } catch (Throwable ex) {
            result = -1;
            logError(ex);
        }
        return result;
    }

    /**
     * Получить новое задание для обработки.
     *
     * @param timeout - время ожидания задания
     * @return данные для обработки или <code>null</code>
     */
    protected abstract E pollImpl(final long timeout) throws Exception;

    /**
     * Запросить очередное задание для обработки.
     *
     * @param timeout - время ожидания задания
     * @return данные для обработки или <code>null</code>
     */
    protected E poll(final long timeout)
    throws BGException
    {
        E firstTask = this.firstTask;
        // The parked task is handed out once and then cleared.
        if (firstTask != null) {
            this.firstTask = null;
            return firstTask;
        }
        try {
            return pollImpl(timeout);
        }
        catch (Exception ex) {
            throw new BGException(ex);
        }
    }

    /**
     * Обработать доступные задания фиксированными коммитами.
     *
     * @return признак выполнения всех заданий
     */
    public boolean doTasks() throws BGException {
        try {
            E task;
            do {
                // Stops with true at the first empty poll, and with false at the first failed
                // task.
                task = poll(batchWait);
                if (task == null) {
                    // все работы выполнены
                    return true;
                }
            } while(internalDoTask(task));
            // пачка была обработана с ошибкой
            return false;
        }
        catch (Exception ex) {
            logError(ex);
            return false;
        }
    }

    protected boolean internalDoTask(E task)
    throws JMSException, JAXBException, BGException
    {
        try {
            doTask(task);

            // Commit per task. A BGException from doTask rolls the task's work back.
            context.commit();
            return true;
        }
        catch (BGException ex) {
            logError(ex);
            context.rollback();
            return false;
        }
    }

    /**
     * Обработать полученное задание.
     * @param args данные для обработки
     * @return объект результат обработки
     */
    public abstract Object doTask(final E args) throws BGException;

    /**
     * Вызывается рабочим потоком обработчика для выполнения работы.
     */
    protected abstract boolean runWorker() throws BGException;

    public void shutdown()
    throws BGException
    {
        working = false;
    }
}
