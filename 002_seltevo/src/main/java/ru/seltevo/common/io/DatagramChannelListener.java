package ru.seltevo.common.io;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.Channel;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.Set;

import ru.seltevo.bgbilling.kernel.base.server.logger.BGLogger;
import ru.seltevo.common.Utils;

/**
 * UDP-сервер для обработки пакета
 * 
 * TODO Настроить логи на уровень INFO по умолчанию
 * 
 */
public class DatagramChannelListener
    extends BGLogger
    implements Runnable
{
    protected final String          host;
    protected final int             port;
    protected final DatagramChannel channel;
    protected final Selector        selector;

    // Буфер для приема сообщений
    protected ByteBuffer            directByteBuffer;

    // Maximum UDP datagram size
    protected int                   maxPacketSize       = 65535;

    // Размер байтового буйфера для приема пакетов
    protected int                   byteBufferCapacity;

    // Настройка socket RCVBUF
    private final int               socketRCVBUF;

    // Флаг инициализации
    protected boolean               inited              = false;

    // Флаг SO_REUSEADDR
    private boolean                 reuseAddress        = false;

    /**
     * Создание обработчика порта
     * 
     * @param port номер порта
     * @param byteBufferCapacity размер байтового буфера для хранения ВСЕХ принятых пакетов
     */
    public DatagramChannelListener( final int port, final int byteBufferCapacity )
    {
        this( port, byteBufferCapacity, 0 );
    }

    /**
     * Создание обработчика порта
     * 
     * @param port номер порта
     * @param socketRCVBUF размер системного буфера UDP-пакета. socketRcvBufferSize > 5120
     */
    public DatagramChannelListener( final int port, final int byteBufferCapacity, final int socketRCVBUF )
    {
        this( null, port, byteBufferCapacity, socketRCVBUF );
    }

    /**
     * Создание обработчика порта
     * 
     * @param host IP-адрес
     * @param port номер порта
     * @param byteBufferCapacity размер байтового буфера для хранения ВСЕХ принятых пакетов. byteBufferCapacity >= 393216
     * @param socketRCVBUF размер системного буфера UDP-пакета. socketRcvBufferSize > 5120
     */
    public DatagramChannelListener( final String host, final int port, final int byteBufferCapacity, final int socketRCVBUF )
    {
        // A blank host counts as no host, so the socket binds to any local address.
        this.host = Utils.isBlankString( host ) ? null : host;

        this.port = port;
        // The capacity is raised to at least 65535 * 6 = 393210 bytes, room for six maximum-size
        // datagrams in one buffer.
        this.byteBufferCapacity = Math.max( byteBufferCapacity, 65535 * 6 /* 384K */);

        this.socketRCVBUF = socketRCVBUF;

        DatagramChannel channel;
        Selector selector;
        ByteBuffer buffer;
        try
        {
            channel = DatagramChannel.open();
            selector = Selector.open();

            // Uses the argument, not the raised field, so the first buffer can be smaller than
            // later ones created in select and run.
            buffer = ByteBuffer.allocateDirect( byteBufferCapacity );
        }
        catch( Exception ex )
        {
            channel = null;
            selector = null;
            buffer = null;

            logError( ex );
            throw new RuntimeException( "Error init " + getClass().getSimpleName() );
        }
        this.channel = channel;
        this.selector = selector;

        directByteBuffer = buffer;
    }

    /**
     * Разрешить повторное использование адреса
     * 
     * SO_REUSEADDR - Re-use address
     * 
     * @param reuseAddress включить SO_REUSEADDR при привязке сокета
     */
    public void setReuseAddress( final boolean reuseAddress )
    {
        this.reuseAddress = reuseAddress;
    }

    /**
     * Настройка и привязка сокета
     */
    private void initSocket()
    {
        try
        {
            // Values of 5120 or less leave the system default receive buffer unchanged.
            if( socketRCVBUF > 5120 )
            {
                channel.socket().setReceiveBufferSize( socketRCVBUF );
            }

            // A negative port with no host leaves the socket unbound; the channel is then bound
            // implicitly on first send or receive.
            if( port < 0 && !Utils.notBlankString( host ) )
            {
                // useful for any local address
                getLogger().info( "Open socket [anyLocalAddress]" );
            }
            else
            {
                if( port >= 0 && reuseAddress )
                {
                    channel.socket().setReuseAddress( true );
                }

                SocketAddress localport;

                if( Utils.isBlankString( host ) )
                {
                    localport = new InetSocketAddress( port );
                    getLogger().info( "Open socket [" + localport + "] (anyLocalAddress)" );
                }
                else
                {
                    // A negative port with a host becomes 0, which lets the system pick a free
                    // port.
                    localport = new InetSocketAddress( host, port < 0 ? 0 : port );
                    getLogger().info( "Open socket [" + localport + "]" );
                }
                channel.socket().bind( localport );
            }

            channel.socket().setBroadcast( true );

            // Non-blocking mode is required before a channel can be registered with a selector.
            channel.configureBlocking( false );
            channel.register( selector, SelectionKey.OP_READ );

            getLogger().info( getClass().getName() + " socket init ok." );
        }
        catch( Exception e )
        {
            logError( e );

            throw new RuntimeException( "Error init SocketListener on port=" + port, e );
        }
    }

    /**
     * Initialization and create socket.
     */
    public void init()
    {
        initSocket();

        // Set only after the socket is set up; run refuses to start otherwise.
        inited = true;
    }

    /**
     * For non-blocking use.
     * @param timeout
     *            is the maximum time to wait for at least one key.
     * @return number of events, perhaps older events.
     */
    public int select( final long timeout )
    {
        try
        {
            // Same receive logic as run, but returns after at most timeout milliseconds so the
            // caller owns the loop.
            int n = selector.select( timeout );
            if( n > 0 )
            {
                final Set<SelectionKey> keys = selector.selectedKeys();
                Iterator<SelectionKey> iter = keys.iterator();

                while( iter.hasNext() )
                {
                    final SelectionKey key = iter.next();
                    // Selected keys must be removed by hand, or the same key is reported again on
                    // the next select.
                    iter.remove();

                    final Channel c = key.channel();

                    if( key.isReadable() && c == channel )
                    {
                        // Сейчас максимальный размер байтового буфера реализовано ~384К (6 чтений и анализа по 65535(UDP))
                        if( directByteBuffer.capacity() - directByteBuffer.position() < maxPacketSize )
                        {
                            directByteBuffer = ByteBuffer.allocateDirect( byteBufferCapacity );
                        }
                        // Marks where this datagram begins so it can be sliced out after receive
                        // moves the position.
                        directByteBuffer.mark();

                        final SocketAddress clientAddress = channel.receive( directByteBuffer );
                        // Null means no datagram was ready, so the buffer is left unchanged.
                        if( clientAddress != null )
                        {
                            directByteBuffer.limit( directByteBuffer.position() );
                            directByteBuffer.reset();

                            // The slice covers exactly this datagram and shares memory with the
                            // buffer, so onPacket must be done with it before that region is
                            // reused.
                            final ByteBuffer packet = directByteBuffer.slice();

                            // Position moves past this packet and limit goes back to capacity, so
                            // the next receive appends after it instead of overwriting it.
                            directByteBuffer.position( directByteBuffer.limit() );
                            directByteBuffer.limit( directByteBuffer.capacity() );

                            onPacket( clientAddress, packet );
                        }
                    }
                    // TODO Оповестить быстрый сервис обработки пакетом
                }
            }
            return n;
        }
        catch( ClosedSelectorException e )
        {
            getLogger().info( getClass().getSimpleName() + " shutdown." );
        }
        catch( Exception e )
        {
            logError( e );
        }
        catch( Throwable e )
        {
            getLogger().error( e.getMessage(), e );
        }
        // Zero is also returned after shutdown or any error, so it does not prove that no packets
        // were waiting.
        return 0;
    }

    /**
     * Блокирующий цикл приема пакетов до закрытия селектора.
     */
    @Override
    public void run()
    {
        if( !inited )
        {
            throw new IllegalStateException( "ChannelListener not inited" );
        }

        // Loops until the selector is closed by shutdown; other errors are logged and receiving
        // goes on.
        while( true )
        {
            try
            {
                selector.select();

                final Set<SelectionKey> keys = selector.selectedKeys();
                final Iterator<SelectionKey> iter = keys.iterator();

                while( iter.hasNext() )
                {
                    final SelectionKey key = iter.next();
                    iter.remove();

                    final Channel c = key.channel();

                    if( key.isReadable() && c == channel )
                    {
                        // Сейчас максимальный размер байтового буфера реализовано ~384К (6 чтений и анализа по 65535(UDP))
                        if( directByteBuffer.capacity() - directByteBuffer.position() < maxPacketSize )
                        {
                            directByteBuffer = ByteBuffer.allocateDirect( byteBufferCapacity );
                        }
                        directByteBuffer.mark();

                        final SocketAddress clientAddress = channel.receive( directByteBuffer );
                        if( clientAddress != null )
                        {
                            directByteBuffer.limit( directByteBuffer.position() );
                            directByteBuffer.reset();

                            final ByteBuffer packet = directByteBuffer.slice();

                            directByteBuffer.position( directByteBuffer.limit() );
                            directByteBuffer.limit( directByteBuffer.capacity() );

                            onPacket( clientAddress, packet );
                        }
                    }
                    // TODO Оповестить быстрый сервис обработки пакетом
                }
            }
            catch( ClosedSelectorException e )
            {
                getLogger().info( getClass().getSimpleName() + " [" + host + ":" + port + "] shutdown." );
                break;
            }
            catch( Exception e )
            {
                logError( e );
            }
            catch( Throwable e )
            {
                logError( e );
            }
        }
    }

    public void shutdown()
    {
        try
        {
            // Closing the selector first makes a blocked select in run throw
            // ClosedSelectorException and leave the loop.
            selector.close();
            channel.close();
        }
        catch( IOException e )
        {
            logError( e );
        }
    }

    /**
     * clientAddress: host + port
     * 
     * Обработчик пакета
     *
     * @param clientAddress адрес клиента
     * @param data данные для обработки
     */
    public void onPacket( final SocketAddress clientAddress, final ByteBuffer data )
    {
        // Subclasses must override this; the default rejects every packet.
        throw new UnsupportedOperationException();
    }

    /**
     * Отправка ответа
     *
     * @param address адрес клиента
     * @param response данные для обработки
     * @throws IOException возбуждается при исключении в момент отправки ответа
     */
    @Deprecated // Использовать {@link DatagramChannelListener#send(SocketAddress, ByteBuffer)}
    public void sendResponse( final SocketAddress address, final ByteBuffer response )
        throws IOException
    {
        channel.send( response, address );
    }

    /**
     * @param address адрес клиента
     * @param response данные для обработки
     * @throws IOException возбуждается при исключении в момент отправки ответа
     */
    public void send( final SocketAddress address, final ByteBuffer response )
        throws IOException
    {
        channel.send( response, address );
    }
}
