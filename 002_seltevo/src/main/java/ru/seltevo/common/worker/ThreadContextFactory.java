package ru.seltevo.common.worker;

/**
 * Создаёт контекст для каждого потока исполнения задач.
 */
@FunctionalInterface
public interface ThreadContextFactory<C extends ThreadContext>
{
    /**
     * Called once per pool thread, before that thread runs its first task.
     */
    C createContext();
}
