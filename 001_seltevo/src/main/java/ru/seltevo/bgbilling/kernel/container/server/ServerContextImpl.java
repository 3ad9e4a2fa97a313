package ru.seltevo.bgbilling.kernel.container.server;

import ru.seltevo.bgbilling.common.BGException;
import ru.seltevo.bgbilling.kernel.container.managed.ServerContext;
import ru.seltevo.bgbilling.kernel.event.EventProcessor;
import ru.seltevo.bgbilling.server.util.Setup;

/**
 * Контекст одного вызова сервиса или действия: события после коммита уходят в
 * {@link EventProcessor}.
 */
public class ServerContextImpl
    extends ServerContext
{
    public ServerContextImpl( Setup setup )
    {
        super( setup );
    }

    @Override
    protected void publish( Object event )
        throws BGException
    {
        EventProcessor.getInstance().publish( event );
    }
}
