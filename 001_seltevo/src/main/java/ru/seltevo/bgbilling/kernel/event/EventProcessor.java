/*
 * Sends events synchronously to listeners that are registered by exact event class, through one
 * shared instance. The listener lists are copy-on-write lists inside a concurrent map, so
 * listeners can be added while events are being published. request publishes the event and returns
 * the same object so that listeners can fill it in, and publishAfterCommit passes the event on to
 * the server context of the current thread.
 */
package ru.seltevo.bgbilling.kernel.event;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.container.managed.ServerContext;
import ru.seltevo.common.function.ThrowingConsumer;
import ru.seltevo.common.worker.ThreadContext;

/**
 * Передаёт события слушателям, зарегистрированным на класс события.
 */
public class EventProcessor
{
    private static final EventProcessor instance = new EventProcessor();

    private final Map<Class<?>, List<ThrowingConsumer<Object>>> listeners = new ConcurrentHashMap<>();

    public static EventProcessor getInstance()
    {
        return instance;
    }

    @SuppressWarnings( "unchecked" )
    public <E> void addListener( Class<E> eventClass, ThrowingConsumer<? super E> listener )
    {
        // The unchecked cast holds because publish passes a listener only events whose runtime
        // class is the key it was registered under.
        listeners.computeIfAbsent( eventClass, c -> new CopyOnWriteArrayList<>() ).add( (ThrowingConsumer<Object>)listener );
    }

    /**
     * Сразу передаёт событие слушателям и возвращает его с тем, что они в него записали.
     */
    public <E> E request( E event )
        throws BGException
    {
        publish( event );
        return event;
    }

    /**
     * Событие уйдёт слушателям после коммита контекста текущего вызова.
     */
    public void publishAfterCommit( Object event )
    {
        ThreadContext.<ServerContext>get().publishAfterCommit( event );
    }

    public void publish( Object event )
        throws BGException
    {
        // The lookup uses the exact runtime class, so a listener registered for a superclass or
        // interface is not called for subclasses. Listeners run in the order they were added, and
        // the first exception stops the rest.
        for( ThrowingConsumer<Object> listener : listeners.getOrDefault( event.getClass(), List.of() ) )
        {
            try
            {
                listener.acceptThrows( event );
            }
            catch( BGException ex )
            {
                throw ex;
            }
            catch( Exception ex )
            {
                // Any exception other than BGException is wrapped, so callers only ever see
                // BGException.
                throw new BGException( ex );
            }
        }
    }
}
