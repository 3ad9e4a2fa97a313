/*
 * Keeps one context per thread in a ThreadLocal and lets contexts nest. push runs init, installs
 * the new context and returns the previous one, which must later go to pop. pop restores it,
 * recycles a ServerContext, then runs destroy; close only runs destroy.
 */
package ru.seltevo.common.worker;

import ru.seltevo.bgbilling.kernel.container.managed.ServerContext;

/**
 * Контекст на время выплнения задачи, используется потоками исполнения задач.
 */
public class ThreadContext
implements AutoCloseable
{
    private static ThreadLocal<? super ThreadContext> threadContext = new ThreadLocal<>();

    @SuppressWarnings( "unchecked" )
    public static <C extends ThreadContext> C get()  {
        return (C) threadContext.get();
    }

    @SuppressWarnings( "unchecked" )
    public static <C> C get(final Class<C> clazz)  {
        // The class argument only fixes the return type; the cast is unchecked, so a mismatch
        // shows up as a ClassCastException where the result is used.
        return (C) threadContext.get();
    }


    public static <C extends ThreadContext> void set(C context)  {
        threadContext.set( context );
    }



    public ThreadContext()
    {

    }

    public void init()
    {

    }

    public void destroy() {

    }

    public static ThreadContext push(final ThreadContext context) {
        final ThreadContext parent = get();
        context.init();
        set(context);
        return parent;
    }

    public static void pop(final ThreadContext context, final ThreadContext parentContext) {
        set(parentContext);
        if (context instanceof ServerContext) {
            ((ServerContext)context).recycle();
        }
        context.destroy();
    }

    @Override
    public void close() throws Exception {
        destroy();
    }

}
