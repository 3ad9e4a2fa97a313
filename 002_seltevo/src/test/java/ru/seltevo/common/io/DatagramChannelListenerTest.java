/*
 * Starts a DatagramChannelListener on a loopback port in its own thread. The test sends it two
 * datagrams, checks that onPacket sees each packet separately, and checks that send returns a
 * reply to the sender. In finally the listener is shut down and its thread joined, even when an
 * assertion fails.
 */
package ru.seltevo.common.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

public class DatagramChannelListenerTest
{
    @Test
    public void receivesDatagramAndAnswers()
        throws Exception
    {
        BlockingQueue<String> received = new ArrayBlockingQueue<>( 4 );
        // Port 0 lets the system pick a free port. The probe is closed right away so that the
        // listener can bind that same port.
        try( DatagramChannel probe = DatagramChannel.open().bind( new InetSocketAddress( "127.0.0.1", 0 ) ) )
        {
            int port = ( (InetSocketAddress)probe.getLocalAddress() ).getPort();
            probe.close();

            DatagramChannelListener listener = new DatagramChannelListener( "127.0.0.1", port, 0, 0 )
            {
                @Override
                public void onPacket( SocketAddress clientAddress, ByteBuffer data )
                {
                    // decode reads from the buffer's position to its limit, so the text is
                    // whatever bytes onPacket was given.
                    String text = StandardCharsets.UTF_8.decode( data ).toString();
                    received.add( text );
                    try
                    {
                        send( clientAddress, ByteBuffer.wrap( ( "re:" + text ).getBytes( StandardCharsets.UTF_8 ) ) );
                    }
                    catch( Exception ex )
                    {
                        // onPacket declares no checked exceptions, so a send failure is rethrown
                        // unchecked.
                        throw new IllegalStateException( ex );
                    }
                }
            };
            listener.init();
            Thread thread = new Thread( listener );
            thread.start();
            try( DatagramChannel client = DatagramChannel.open().bind( new InetSocketAddress( "127.0.0.1", 0 ) ) )
            {
                client.send( ByteBuffer.wrap( "one".getBytes( StandardCharsets.UTF_8 ) ), new InetSocketAddress( "127.0.0.1", port ) );
                client.send( ByteBuffer.wrap( "two".getBytes( StandardCharsets.UTF_8 ) ), new InetSocketAddress( "127.0.0.1", port ) );
                assertEquals( "one", received.poll( 5, TimeUnit.SECONDS ) );
                // each packet is its own slice, not the rest of the shared buffer
                assertEquals( "two", received.poll( 5, TimeUnit.SECONDS ) );

                // 64 bytes is ample for "re:one". flip then sets the limit to the received length
                // so only the reply is decoded.
                ByteBuffer answer = ByteBuffer.allocate( 64 );
                client.receive( answer );
                answer.flip();
                assertEquals( "re:one", StandardCharsets.UTF_8.decode( answer ).toString() );
            }
            finally
            {
                listener.shutdown();
                // Waits at most five seconds, so a listener that does not stop cannot hang the
                // build.
                thread.join( 5000 );
            }
        }
    }
}
