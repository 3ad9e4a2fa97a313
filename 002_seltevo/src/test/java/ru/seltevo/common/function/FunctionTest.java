/*
 * Checks the Async helper and the TryServer functional wrappers. Async combines two results,
 * completes a pending value by hand, runs an action on the Swing event thread and unwraps failures
 * in get. The TryServer forms wrap any thrown exception in BGException or pass it to a logger.
 */
package ru.seltevo.common.function;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.common.BGRuntimeException;
import ru.seltevo.bgbilling.kernel.base.server.logger.BGLogger;

public class FunctionTest
{
    @Test
    public void asyncCombinesResults()
    {
        Async<Integer> a = Async.of( () -> 2 );
        Async<String> b = Async.of( () -> "x" );
        AtomicReference<String> result = new AtomicReference<>();
        // The BiConsumer receives a's value first and b's second, so y + x is "x" + 2 = "x2". get
        // waits for both.
        a.thenAcceptBoth( b, ( x, y ) -> result.set( y + x ) ).get();
        assertEquals( "x2", result.get() );

        // uncompleted yields an Async with no value until complete supplies one, and get then
        // returns it.
        Async<String> waiting = Async.uncompleted();
        waiting.complete( "done" );
        assertEquals( "done", waiting.get() );
    }

    @Test
    public void thenSwingRunsTheActionOnTheUiThreadAfterARunnable()
        throws Exception
    {
        AtomicReference<Boolean> onUiThread = new AtomicReference<>();
        // The cast selects the ThrowingRunnable overload of Async.of, so the Async carries no
        // result value.
        Async.of( (ThrowingRunnable)() -> {
        } ).thenSwing( v -> onUiThread.set( SwingUtilities.isEventDispatchThread() ) ).get();
        // An empty invokeAndWait lets earlier queued event thread work finish, so the flag set by
        // thenSwing is in place before the check.
        SwingUtilities.invokeAndWait( () -> {
        } );
        assertEquals( Boolean.TRUE, onUiThread.get() );
    }

    @Test
    public void asyncGetUnwrapsFailure()
    {
        IllegalStateException failure = new IllegalStateException( "boom" );
        // An unchecked exception reaches the caller as the very same object, not wrapped.
        assertSame( failure, assertThrows( IllegalStateException.class, () -> Async.of( () -> {
            throw failure;
        } ).get() ) );

        // a checked exception reaches the caller wrapped, with the original as the root cause
        BGRuntimeException ex = assertThrows( BGRuntimeException.class, () -> Async.of( (ThrowingRunnable)() -> {
            throw new IOException( "io" );
        } ).get() );
        assertEquals( IOException.class, ex.getCause().getClass() );

        // exceptionally supplies a replacement value when the task throws, so get returns
        // "fallback" instead of raising.
        assertEquals( "fallback", Async.<String>of( () -> {
            throw new IOException();
        } ).exceptionally( t -> "fallback" ).get() );
    }

    @Test
    public void tryServerCallsWrapEveryFailure()
        throws Exception
    {
        IOException io = new IOException( "io" );
        BGException ex = assertThrows( BGException.class, () -> ( (TryServerCall)() -> {
            throw io;
        } ).call() );
        assertSame( io, ex.getCause() );

        assertEquals( 5, ( (TryServerReturn<Integer>)() -> 5 ).call() );
        // Unchecked exceptions are wrapped in BGException too, not only checked ones.
        assertThrows( BGException.class, () -> ( (TryServerReturn<Integer>)() -> {
            throw new IllegalArgumentException();
        } ).call() );

        AtomicReference<Throwable> logged = new AtomicReference<>();
        // Logger stub that keeps the last error passed to logError so the test can inspect it.
        BGLogger log = new BGLogger()
        {
            @Override
            public void logError( Throwable t )
            {
                logged.set( t );
            }
        };
        ( (TryServerLog<String>)s -> {
            // call completes without rethrowing: the exception goes to the logger, with the
            // message taken from the argument passed to call.
            throw new IllegalStateException( s );
        } ).call( "logged", log );
        assertEquals( "logged", logged.get().getMessage() );
    }
}
