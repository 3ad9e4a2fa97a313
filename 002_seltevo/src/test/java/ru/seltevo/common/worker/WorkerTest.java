/*
 * Exercises the batch worker, the task distributer and the per-thread context stack against a
 * context that records its own commits, publishes and recycles in a log. The batch test pushes one
 * CountingContext, drains the Worker's queue with doTasks several times and compares the log after
 * each run, so the order of entries is the contract being checked. The distributer test runs
 * callables on pooled threads and checks which contexts they see. The last test checks that nested
 * push and pop calls restore each parent in turn.
 */
package ru.seltevo.common.worker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.container.managed.ServerContext;
import ru.seltevo.bgbilling.server.util.Setup;

public class WorkerTest
{
    /**
     * Records each commit, publish and recycle as a string in log so the tests can assert the
     * exact order of those steps.
     */
    static class CountingContext
        extends ServerContext
    {
        /**
         * Synchronized because the distributer test builds contexts whose methods may run on
         * worker threads while the test thread reads them.
         */
        final List<String> log = Collections.synchronizedList( new ArrayList<>() );

        CountingContext()
        {
            super( new Setup( new Properties() ) );
        }

        @Override
        public void commit()
            throws BGException
        {
            // Logged before delegating, so "commit" lands ahead of the "publish ..." entries that
            // the commit emits; test 114 depends on that order.
            log.add( "commit" );
            super.commit();
        }

        @Override
        protected void publish( Object event )
        {
            // Only logs and never calls super, so an event that reaches publication shows up as
            // "publish " plus the event and goes nowhere else.
            log.add( "publish " + event );
        }

        @Override
        public void recycle()
        {
            // Logged before delegating; the batch test reads the last log entry after pop to prove
            // the context was recycled.
            log.add( "recycle" );
            super.recycle();
        }
    }

    static class Worker
        extends BatchWorker<String, CountingContext>
    {
        /**
         * ArrayDeque.poll returns null once the queue is empty, which is how both take methods
         * report that no task is left.
         */
        final Queue<String> tasks = new ArrayDeque<>();

        Worker()
        {
            batchWait = 1;
        }

        @Override
        protected String takeImpl()
        {
            return tasks.poll();
        }

        @Override
        protected String pollImpl( long timeout )
        {
            // The timeout is ignored; the queue answers at once.
            return tasks.poll();
        }

        @Override
        public Object doTask( String task )
            throws BGException
        {
            // Queued before the failure check, so a "bad" task also leaves a pending event; the
            // third run in the batch test proves that event is dropped rather than published
            // later.
            context.publishAfterCommit( task );
            if( task.startsWith( "bad" ) )
            {
                throw new BGException( task );
            }
            // Only successful tasks reach the log, so each one shows as its name, then "commit",
            // then "publish name".
            context.log.add( task );
            return task;
        }

        @Override
        protected boolean runWorker()
            throws BGException
        {
            // The run loop goes through the same doTasks path the tests call directly.
            return doTasks();
        }
    }

    @Test
    public void batchWorkerCommitsOncePerTaskAndStopsAtFailure()
        throws Exception
    {
        CountingContext context = new CountingContext();
        // push returns the previous context (null here), kept so the finally block can restore it.
        ThreadContext parent = ThreadContext.push( context );
        try
        {
            Worker worker = new Worker();
            worker.tasks.addAll( Arrays.asList( "a", "b" ) );
            // Two tasks give two commits, each followed by its own publish: one commit per task,
            // not one per batch.
            assertTrue( worker.doTasks() );
            assertEquals( Arrays.asList( "a", "commit", "publish a", "b", "commit", "publish b" ), context.log );

            context.log.clear();
            worker.tasks.addAll( Arrays.asList( "c", "bad", "d" ) );
            // "bad" throws, so doTasks returns false after "c" is committed; "bad" was already
            // polled, leaving "d" at the head of the queue.
            assertFalse( worker.doTasks() );
            assertEquals( Arrays.asList( "c", "commit", "publish c" ), context.log );
            assertEquals( "d", worker.tasks.peek() );

            // the failed task's event is rolled back, not published with the next commit
            context.log.clear();
            assertTrue( worker.doTasks() );
            assertEquals( Arrays.asList( "d", "commit", "publish d" ), context.log );
        }
        finally
        {
            ThreadContext.pop( context, parent );
        }
        // Popping back to a null parent empties the thread's slot, and pop recycles the popped
        // context.
        assertNull( ThreadContext.get() );
        assertEquals( "recycle", context.log.get( context.log.size() - 1 ) );
    }

    @Test
    public void taskDistrubuterRunsTasksInThreadContexts()
        throws Exception
    {
        List<CountingContext> contexts = Collections.synchronizedList( new ArrayList<>() );
        // The factory records each context it creates, so the test can later check that every task
        // ran in one of them.
        TaskDistrubuter<Callable<Object>, CountingContext> distributer = new TaskDistrubuter<>( 2, null, () -> {
            CountingContext context = new CountingContext();
            contexts.add( context );
            return context;
        }, "test" );
        List<Object> results = new ArrayList<>();
        for( int i = 0; i < 4; i++ )
        {
            // Each task returns the ThreadContext current on the thread that runs it; putNextTask
            // hands back a Future for that value.
            results.add( distributer.putNextTask( () -> ThreadContext.get() ) );
        }
        List<Object> seen = new ArrayList<>();
        for( Object future : results )
        {
            seen.add( ( (java.util.concurrent.Future<?>)future ).get() );
        }
        distributer.finish();
        // At most two contexts are created for four tasks, so contexts are reused across tasks
        // rather than made per task.
        assertTrue( contexts.size() <= 2 );
        for( Object context : seen )
        {
            assertTrue( contexts.contains( context ) );
        }
        // The pool threads' contexts never leak into the calling thread.
        assertNotSame( seen.get( 0 ), ThreadContext.get() );
    }

    @Test
    public void pushRestoresParentOnPop()
    {
        ThreadContext outer = new ThreadContext();
        ThreadContext inner = new ThreadContext();
        // Pushing onto an empty stack returns null as the parent, used at 175 to clear the slot
        // again.
        ThreadContext none = ThreadContext.push( outer );
        ThreadContext parent = ThreadContext.push( inner );
        assertSame( outer, parent );
        assertSame( inner, ThreadContext.get() );
        ThreadContext.pop( inner, parent );
        assertSame( outer, ThreadContext.get() );
        ThreadContext.pop( outer, none );
        assertNull( ThreadContext.get() );
    }
}
