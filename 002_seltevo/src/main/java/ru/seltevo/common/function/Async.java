package ru.seltevo.common.function;

import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import ru.seltevo.bgbilling.client.common.BGThrowingRunnable;
import ru.seltevo.bgbilling.common.BGRuntimeException;

/**
 * Класс, содержащий методы для работы в асинхронном режиме.
 * <p>
 * Обертывает {@link CompletableFuture}, позволяя использовать функции с проверяемыми исключениями.
 * Функции <code>thenSwing</code> и <code>thenSwingBoth</code> выполняют действие в UI thread.
 * 
 * <pre>
 * Способы применения:
 * <code>
 * Async.of( тело асинхронной lambda-функции, выдающей результат ).thenAccept( результат );
 * 
 * Async.of( тело асинхронной lambda-функции, выдающей результат ).get() - получить результат, выбрасывая в случае ошибки.
 * 
 * Async&lt;Integer&gt; a = Async.of( тело асинхронной lambda-функции, выдающей результат ).
 * Async&lt;String&gt; b = Async.of( тело асинхронной lambda-функции, выдающей результат ).
 * Async&lt;Void&gt; c = a.thenAcceptBoth( b, ( x, y ) -&gt; ... );
 * </code>
 *</pre>
 * 
 * @param <T> returning type
 */
public class Async<T> implements Supplier<T>
{
    private final CompletableFuture<T> delegate;

    private Async( final CompletableFuture<T> delegate )
    {
        this.delegate = delegate;
    }

    /**
     * Выдает текущий результат обработки.
     */
    @Override
    public T get()
        throws RuntimeException
    {
        try
        {
            // join wraps failures in CompletionException; the cause is unwrapped so callers see
            // the original runtime exception.
            return delegate.join();
        }
        catch( CompletionException ex )
        {
            final Throwable cause = ex.getCause();
            if( cause instanceof RuntimeException )
                throw (RuntimeException)cause;
            else
                throw new BGRuntimeException( ex );
        }
        catch( Exception ex )
        {
            throw new BGRuntimeException( ex );
        }
    }

    public CompletableFuture<T> getFuture()
    {
        return delegate;
    }

    /**
     * Sixteen threads per processor, capped at 80; with 4 processors this gives 64.
     */
    private static final int parallelism = Math.min( Runtime.getRuntime().availableProcessors() * 16, 80 );

    /**
     * With a queue of only 2, extra threads up to parallelism start early; once all are busy,
     * CallerRunsPolicy runs the task on the calling thread, so of() can then block the caller.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor( 4, parallelism, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<>( 2 ),
                                                                               new ThreadPoolExecutor.CallerRunsPolicy() );
    static
    {
        // One core thread is started at class load so the first task does not pay for thread
        // creation.
        EXECUTOR.prestartCoreThread();

    }

    public static <T> Async<T> of( final ThrowingSupplier<T> supplier )
    {
        if( supplier == null )
            throw new NullPointerException();
        return new Async<>( CompletableFuture.supplyAsync( supplier, EXECUTOR ) );
    }

    public static Async<Void> of( final ThrowingRunnable runnable )
    {
        if( runnable == null )
            throw new NullPointerException();
        return new Async<>( CompletableFuture.runAsync( runnable, EXECUTOR ) );
    }

    public static Async<Void> ofWithTry( final BGThrowingRunnable runnable )
    {
        if( runnable == null )
            throw new NullPointerException();
        return new Async<>( CompletableFuture.runAsync( runnable, EXECUTOR ) );
    }

    /**
     * Вернуть Async ожидающий выполнения, например, для ответа на ожидание действий пользователя.
     * @param <T> что ожидать
     * @return ожидающий результата Async
     */
    public static <T> Async<T> uncompleted()
    {
        // Completes only through complete or completeExceptionally; get blocks until then.
        return new Async<T>( new CompletableFuture<T>() );
    }

    public static <T> Async<T> completed( T t )
    {
        return new Async<T>( CompletableFuture.completedFuture( t ) );
    }

    public Async<Void> thenAccept( ThrowingConsumer<? super T> action )
    {
        return new Async<>( delegate.thenAccept( Objects.requireNonNull( action ) ) );
    }

    public Async<Void> thenSwing( ThrowingConsumer<? super T> action )
    {
        // The future ends once the task is posted to the UI thread, not when the action has run,
        // so errors thrown by the action never reach the returned Async.
        return new Async<>( delegate.thenAccept( t -> {
            // A null result, such as that of a runnable, is handed to the action as it is.
            SwingUtilities.invokeLater( () -> action.accept( t ) );
        } ) );
    }

    public Async<T> exceptionally( Function<Throwable, ? extends T> fn )
    {
        return new Async<>( delegate.exceptionally( fn ) );
    }

    public <U> Async<U> handle( BiFunction<? super T, Throwable, ? extends U> fn )
    {
        return new Async<U>( delegate.handle( fn ) );
    }

    /**
     * Finish and return value
     * @param value значение
     * @return true if the completion was accepted
     */
    public boolean complete( T value )
    {
        return delegate.complete( value );
    }

    /**
     * Finish and exception
     * @param ex причина
     * @return true if the completion was accepted
     */
    public boolean completeExceptionally( Throwable ex )
    {
        return delegate.completeExceptionally( ex );
    }

    public <U> Async<Void> thenAcceptBoth( Async<U> async, ThrowingBiConsumer<T, U> c )
    {
        return new Async<>( delegate.thenAcceptBoth( async.delegate, c ) );
    }

    public <U> Async<Void> thenSwingBoth( Async<U> async, ThrowingBiConsumer<T, U> c )
    {
        return new Async<>( delegate.thenAcceptBoth( async.delegate, ( t, u ) -> {
            // As with thenSwing, completion does not wait for the UI action.
            SwingUtilities.invokeLater( () -> c.accept( t, u ) );
        } ) );
    }
}
