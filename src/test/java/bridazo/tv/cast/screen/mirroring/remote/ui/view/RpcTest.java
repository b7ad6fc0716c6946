/*
 * Runs the Thrift-style RPC classes over a real loopback TCP connection: setUp opens a
 * SocketServerTransport on a free port, connects a SocketTransport to it and accepts the peer, so
 * each test writes on one end and reads on the other. Replies can be written before a call is
 * made, since the socket buffers them until the client reads. Tests cover client calls and
 * sequence-id checks, MethodProcessor's dispatch and error replies, framing, accept after
 * interrupt and TransportFactory's choice among registered channel factories. tearDown closes all
 * three sockets and clears the static registry's factories so one test's factories don't reach the
 * next.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TType;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** The RPC stack over a loopback socket: client calls, the processor's replies, transports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RpcTest {
    private SocketServerTransport server;
    private SocketTransport client;
    private ByteTransport accepted;

    @Before
    public void setUp() throws Exception {
        server = new SocketServerTransport(0, 5000);
        server.listen();
        client = new SocketTransport(new Socket("127.0.0.1", server.serverSocket.getLocalPort()), 5000);
        accepted = server.acceptConnection();
    }

    @After
    public void tearDown() {
        client.close();
        accepted.close();
        server.closeSocket();
        TransportRegistry.getInstance().channelFactories.clear();
    }

    /**
     * Writes a complete getFullDeviceInfo REPLY with the given sequence id: a result struct whose
     * success field holds a Device with uuid tv-1, then the stop and end markers, then a flush so
     * the bytes leave the socket.
     */
    private static void writeDeviceReply(BinaryProtocol out, int sequenceId) {
        out.writeMessageBegin(new MessageHeader("getFullDeviceInfo", TMessageType.REPLY, sequenceId));
        StringBuilders.writeStructBegin("getFullDeviceInfo_result", out);
        out.writeFieldBegin(SuccessResult.SUCCESS_FIELD);
        Device device = new Device();
        device.uuid = "tv-1";
        device.write(out);
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeMessageEnd();
        out.transport.flush();
    }

    @Test
    public void clientCallGetsTheDeviceOfItsReply() {
        BinaryProtocol peer = new BinaryProtocol(accepted);
        // The reply is queued ahead of the call; the client's first call uses sequence id 1, which
        // matches it.
        writeDeviceReply(peer, 1);
        SessionService service = new DeviceServiceClient.DeviceServiceClientFactory().create(new BinaryProtocol(client));

        assertEquals("tv-1", service.getFullDeviceInfo().uuid);
        MessageHeader call = peer.readMessageBegin();
        assertEquals("getFullDeviceInfo", call.name);
        assertEquals(TMessageType.CALL, call.type);
        assertEquals(1, call.sequenceId);
    }

    @Test
    public void replyWithAnotherSequenceIdFails() {
        // Sequence id 9 doesn't match the client's call, so the client raises ApplicationException
        // with BAD_SEQUENCE_ID instead of returning the device.
        writeDeviceReply(new BinaryProtocol(accepted), 9);
        try {
            new DeviceServiceClient(new BinaryProtocol(client), new BinaryProtocol(client)).getFullDeviceInfo();
            fail();
        } catch (Exception e) {
            assertEquals(TApplicationException.BAD_SEQUENCE_ID, ((ApplicationException) e).type);
        }
    }

    @Test
    public void processorAnswersAnUnknownMethodWithAnException() {
        BinaryProtocol caller = new BinaryProtocol(client);
        caller.writeMessageBegin(new MessageHeader("nope", TMessageType.CALL, 7));
        StringBuilders.writeEmptyStruct("nope_args", caller);
        caller.writeMessageEnd();
        client.flush();
        BinaryProtocol in = new BinaryProtocol(accepted);

        // An empty MethodHandler knows no method nope, so the processor reads the call and answers
        // with an EXCEPTION message carrying the same sequence id 7 and an UNKNOWN_METHOD error
        // naming the method.
        new MethodProcessor<>(new MethodHandler() { }).process(in, in);
        MessageHeader reply = caller.readMessageBegin();
        ApplicationException error = ApplicationException.read(caller);
        assertEquals(TMessageType.EXCEPTION, reply.type);
        assertEquals(7, reply.sequenceId);
        assertEquals(TApplicationException.UNKNOWN_METHOD, error.type);
        assertEquals("Invalid method name: 'nope'", error.getMessage());
    }

    @Test
    public void statusChangeReachesTheListenersOfItsKey() {
        List<Object> got = new ArrayList<>();
        MethodRegistryEntry entry = new MethodRegistryEntry();
        entry.listeners.add((status, timestamp) -> got.addAll(Arrays.asList(status, timestamp)));
        // Listeners are found through the static HandlerRegistry.entries by the call's key k.
        HandlerRegistry.entries.put("k", entry);
        BinaryProtocol caller = new BinaryProtocol(client);
        caller.writeMessageBegin(new MessageHeader("onStatusChanged", TMessageType.CALL, 1));
        StringBuilders.writeStructBegin("onStatusChanged_args", caller);
        // Arguments are key in field 1, an args struct in field 2 holding state in its field 1,
        // and an i64 timestamp in field 3; the listener gets the struct as a map keyed by short
        // field id and the timestamp as a Long.
        caller.writeString("key", (short) 1, "k");
        caller.writeFieldBegin(new FieldDescriptor("args", TType.STRUCT, (short) 2));
        StringBuilders.writeStructBegin("args", caller);
        caller.writeString("state", (short) 1, "playing");
        caller.writeFieldStop();
        caller.writeStructEnd();
        caller.writeFieldEnd();
        caller.writeFieldBegin(new FieldDescriptor("timestamp", TType.I64, (short) 3));
        caller.writeI64(42);
        caller.writeFieldEnd();
        caller.writeFieldStop();
        caller.writeStructEnd();
        caller.writeMessageEnd();
        client.flush();
        BinaryProtocol in = new BinaryProtocol(accepted);

        new MethodProcessor<>(new MethodHandler() { }).process(in, in);
        assertEquals("playing", ((Map<?, ?>) got.get(0)).get((short) 1));
        assertEquals(42L, got.get(1));
    }

    @Test
    public void framedWritesReachThePeerAsOneFrame() {
        FramedTransport framed = new FramedTransport(client);
        // Writes are buffered until flush, which sends one frame: a four-byte big-endian length 5
        // followed by the five bytes.
        framed.write("abc".getBytes(), 0, 3);
        framed.write("de".getBytes(), 0, 2);
        framed.flush();

        byte[] frame = new byte[9];
        // read can return fewer bytes than asked for, so the loop repeats until all nine arrive.
        for (int got = 0; got < frame.length; ) {
            got += accepted.read(frame, got, frame.length - got);
        }
        assertArrayEquals(new byte[]{0, 0, 0, 5, 'a', 'b', 'c', 'd', 'e'}, frame);
    }

    @Test
    public void acceptAfterInterruptFailsAsNotOpen() {
        // After interrupt, accept fails with a TransportException of type 6 instead of waiting for
        // a client.
        server.interrupt();
        try {
            server.acceptConnection();
            fail();
        } catch (TransportException e) {
            assertEquals(6, e.type);
        }
    }

    @Test
    public void connectionFallsBackToTheFirstAvailableFactoryNotIgnored() {
        TransportRegistry registry = TransportRegistry.getInstance();
        // a is unavailable and b is in the ignore set, so the connection comes from c; adding c to
        // the ignore set leaves no factory and null comes back.
        registry.addChannelFactory(new Factory("a", false));
        registry.addChannelFactory(new Factory("b", true));
        registry.addChannelFactory(new Factory("c", true));
        TransportFactory factory = new TransportFactory();

        assertEquals("c", factory.createConnection(new Service(), "zzz", 0, new HashSet<>(Arrays.asList("b"))).sessionId);
        assertNull(factory.createConnection(new Service(), "zzz", 0, new HashSet<>(Arrays.asList("b", "c"))));
    }

    @Test
    public void encryptedServiceWithoutBridgeFails() {
        Service service = new Service();
        // With security 2, openTransport throws a TransportException before returning any
        // transport from the factory.
        service.security = 2;
        try {
            new TransportFactory().openTransport(service, new Factory("inet", true), 0);
            fail();
        } catch (TransportException e) {
            assertEquals("Secure Transport not supported", e.getMessage());
        }
    }

    /**
     * Hands out the shared client and server sockets for every kind of transport, so only its name
     * and availability affect the outcome.
     */
    private class Factory implements ChannelFactory {
        final String name;
        final boolean available;

        Factory(String name, boolean available) {
            this.name = name;
            this.available = available;
        }

        @Override
        public ByteTransport createTransport(String sid, int connectionId) {
            return client;
        }

        @Override
        public ByteTransport createSecureTransport(String sid, int connectionId) {
            return client;
        }

        @Override
        public TokenValue createServerTransport(String sid, int connectionId) {
            return server;
        }

        @Override
        public TokenValue createSecureServerTransport(String sid, int connectionId) {
            return server;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public boolean isAvailable() {
            return available;
        }

        @Override
        public int compareTo(ChannelFactory other) {
            return name.compareTo(other.getName());
        }
    }
}
