/*
 * Drives the discovery layer on Robolectric: a DeviceDiscoveryManager feeding a DiscoveryStore
 * through a ServiceRegistrar, and the hash-services database reached through PlatformHolder. It
 * also covers mDNS resolution in ServiceResolvedTask and a JmdnsManager that fetches a device's
 * services over a local socket. Tests register explorers and set the platform in shared
 * singletons, so tearDown clears both after every test to keep them from leaking into the next.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;

import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Device discovery: the manager and its store, the hash store, and resolved mDNS services. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiscoveryTest {
    /**
     * A no-op explorer. It exists to give the manager the type "test", which shows up in callbacks
     * as the explorer id, and the transport "inet".
     */
    private final Explorer explorer = new ExplorerAdapter() {
        @Override
        public void init(ExplorerListener listener, NetworkConfig config, ServiceDiff diff) {
        }

        @Override
        public void start() {
        }

        @Override
        public void stop(boolean sendBye) {
        }

        @Override
        public void onNetworkEvent(NetworkPreferences preferences) {
        }

        @Override
        public String getType() {
            return "test";
        }

        @Override
        public String getTransport() {
            return "inet";
        }
    };

    @After
    public void tearDown() {
        ExplorerRegistry.getInstance().explorers.clear();
        PlatformHolder.setPlatform(null);
    }

    /**
     * Builds a bare service with only an id and the DEFAULT access level. Two calls with the same
     * id give distinct objects, which the manager matches by id, as the lost-twice step shows.
     */
    private static Service service(String id) {
        Service service = new Service();
        service.id = id;
        service.accessLevel = AccessLevel.DEFAULT.value;
        return service;
    }

    @Test
    public void managerKeepsFoundDevicesAndReportsServiceChangesOnce() throws Exception {
        DiscoveryStore store = new DiscoveryStore();
        ServiceRegistrar registrar = new ServiceRegistrar(store);
        List<String> events = new CopyOnWriteArrayList<>();
        registrar.register(ServiceAddedCallback.class, new ServiceAddedCallback() {
            @Override
            public void serviceAdded(Device device, Service service, String explorerId) {
                events.add("added " + service.id + " on " + device.uuid + " by " + explorerId);
            }

            @Override
            public void serviceLost(Device device, Service service, String explorerId) {
                events.add("lost " + service.id);
            }
        });
        ExplorerRegistry.getInstance().register(explorer);
        DeviceDiscoveryManager manager = new DeviceDiscoveryManager(registrar, new LocalDeviceState());
        Device tv = new Device();
        tv.uuid = "tv-1";

        // deviceFound returns true only for a device not yet stored; the second call with the same
        // uuid returns false.
        assertTrue(manager.deviceFound(explorer, tv));
        assertEquals(tv, store.getDevice("tv-1", true));
        assertFalse(manager.deviceFound(explorer, tv));
        // Adding and then losing the same service twice yields exactly one lost event, because the
        // second loss finds nothing left to remove.
        manager.serviceAdded(explorer, service("cast"), tv);
        manager.serviceLost(explorer, service("cast"), tv);
        manager.serviceLost(explorer, service("cast"), tv);
        // Dispatching a Runnable through the same registrar and waiting for it acts as a barrier.
        // The test relies on the registrar running dispatched work in order, so the earlier
        // callbacks have landed before the events list is checked.
        CountDownLatch done = new CountDownLatch(1);
        registrar.dispatch(Runnable.class, done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("added cast on tv-1 by test", "lost cast"), events);
        assertFalse(store.removeService("nobody", "cast"));

        // A cast-type device and a second device whose cdsId differs only in letter case count as
        // one display. Finding the second moves the first device's services under tv-2.
        Device cast = new Device();
        cast.uuid = "wp-1";
        cast.cdsId = "cds";
        cast.type = DeviceType.WHISPER_CAST.value;
        manager.deviceFound(explorer, cast);
        manager.serviceAdded(explorer, service("screen"), cast);
        Device sameDisplay = new Device();
        sameDisplay.uuid = "tv-2";
        sameDisplay.cdsId = "CDS";
        manager.deviceFound(explorer, sameDisplay);
        assertEquals("the duplicate's services move over", "screen", store.getServices("tv-2").get(0).id);

        // Searching with an explorer id that was never registered throws IllegalStateException,
        // and the message names that id.
        try {
            manager.startSearch(Arrays.asList("nope"), true);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("nope"));
        }
    }

    @Test
    public void hashServicesAreSavedUnderTheirHash() {
        // The database is opened here and placed in the field the store reads. The platform then
        // exposes it through SessionState as the HashServicesStoreProvider feature, which is how
        // the static saveHashServices reaches it.
        HashServicesDatabase database = new HashServicesDatabase(RuntimeEnvironment.getApplication());
        database.database = database.getWritableDatabase();
        SessionState state = new SessionState();
        state.info = database;
        Platform platform = new Platform();
        platform.addFeature(HashServicesStoreProvider.class, new SessionHolder(state));
        PlatformHolder.setPlatform(platform);

        // Two services for one device give a single row keyed by their hash. Hashing the same
        // services in the opposite order yields the same 10-character key, so the key does not
        // depend on list order.
        DiscoveryStore.saveHashServices("tv-1", new ArrayList<>(Arrays.asList(service("a"), service("b"))));
        try (Cursor rows = database.database.query("hashservices", HashServicesDatabase.COLUMNS, null, null, null, null, null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            String key = DiscoveryStore.computeHash(new ArrayList<>(Arrays.asList(service("b"), service("a"))));
            assertEquals(key, rows.getString(0));
            assertEquals(10, key.length());
        }
    }

    /**
     * Runs one resolution synchronously on the calling thread for a fixed service name, using the
     * text as the record content and any number of addresses.
     */
    private static void resolve(ListenerStatus.ServiceStatus status, String text, InetAddress... addresses) {
        ServiceInfo info = new ServiceInfoImpl("TV:u1:h1:1._tvcast._tcp.local.", addresses, text.getBytes());
        new ServiceResolvedTask(null, status, new ServiceEventImpl("TV:u1:h1:1", "_tvcast._tcp.local.", info)).run();
    }

    @Test
    public void resolvedServiceReachesTheListenerOncePerContent() throws Exception {
        int[] calls = {0};
        // The listener counts calls in a one-element array, because the lambda cannot assign a
        // local variable.
        ListenerStatus.ServiceStatus status = new ListenerStatus.ServiceStatus(event -> calls[0]++);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");

        resolve(status, "a", loopback);
        assertEquals(1, calls[0]);
        // Resolving identical content again is not reported, but changed text is. A service with
        // no addresses, or an event with no info, is never reported.
        resolve(status, "a", loopback);
        assertEquals(1, calls[0]);
        resolve(status, "b", loopback);
        assertEquals(2, calls[0]);
        resolve(status, "c");
        assertEquals(2, calls[0]);
        new ServiceResolvedTask(null, status, new ServiceEventImpl("TV:u1:h1:1", "_tvcast._tcp.local.", null)).run();
        assertEquals(2, calls[0]);
    }

    @Test
    public void aLauncherForAPackageWithNoLaunchActivityStartsNothing() {
        LauncherBuilder builder = new LauncherBuilder();
        builder.serviceType = "app";
        builder.packageName = "no.such.app";
        builder.context = RuntimeEnvironment.getApplication();
        // Launching a package that has no launch activity leaves nothing in the Robolectric
        // shadow's started-activity queue.
        new ServiceLauncher(builder).launch();
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void resolvedDeviceWithUnknownHashGetsItsServicesByExchange() throws Exception {
        // Port 0 lets the system pick a free port. It is copied into PrefUtils.deviceServicePort
        // so the client side connects to this server.
        SocketServerTransport server = new SocketServerTransport(0, 5000);
        PrefUtils.deviceServicePort = server.serverSocket.getLocalPort();
        List<String> calls = new CopyOnWriteArrayList<>();
        // This thread plays the device. It reads one call, skips its argument struct, and replies
        // with a success field holding a ServiceExchangeResult for tv-1 with one cast service. A
        // transport failure is recorded in calls, so the final assertion fails visibly.
        Thread tv = new Thread(() -> {
            try {
                BinaryProtocol protocol = new BinaryProtocol(server.acceptConnection());
                MessageHeader call = protocol.readMessageBegin();
                calls.add(call.name);
                ProtocolUtil.skip(protocol, TType.STRUCT, 10);
                protocol.writeMessageBegin(new MessageHeader(call.name, TMessageType.REPLY, call.sequenceId));
                StringBuilders.writeStructBegin("result", protocol);
                protocol.writeFieldBegin(SuccessResult.SUCCESS_FIELD);
                ServiceExchangeResult result = new ServiceExchangeResult();
                result.device = new Device();
                result.device.uuid = "tv-1";
                result.services = Arrays.asList(service("cast"));
                result.write(protocol);
                protocol.writeFieldEnd();
                protocol.writeFieldStop();
                protocol.writeStructEnd();
                protocol.transport.flush();
            } catch (TransportException e) {
                calls.add(e.toString());
            }
        });
        tv.start();
        JmdnsManager mdns = new JmdnsManager(RuntimeEnvironment.getApplication());
        ExplorerRegistry.getInstance().register(mdns);
        DiscoveryStore store = new DiscoveryStore();
        // The manager is wired into both the JmdnsManager and its implementation, so resolution
        // events reach the store the assertions read.
        mdns.listener = new DeviceDiscoveryManager(new ServiceRegistrar(store), new LocalDeviceState());
        mdns.getJmdnsImpl().listener = mdns.listener;
        mdns.registerEventHandler();

        // The name carries uuid tv-1 and hash h1, and the single text byte gives non-empty
        // content. A hash the store does not know is what starts the socket exchange.
        mdns.getJmdnsImpl().serviceResolved(new ServiceEventImpl("TV:tv-1:h1:1", "_tvcast._tcp.local.",
                new ServiceInfoImpl("TV:tv-1:h1:1._tvcast._tcp.local.", new InetAddress[]{InetAddress.getByName("127.0.0.1")}, new byte[]{1})));
        AvahiRecord record = mdns.discoveredCache.get("TV:tv-1:h1:1");
        // Polls the record for up to about ten seconds (100 waits of 100 ms) until the exchange
        // completes.
        for (int i = 0; i < 100 && !record.completed; i++) {
            Thread.sleep(100);
        }
        server.closeSocket();
        assertEquals(Arrays.asList("exchangeDeviceServices"), calls);
        assertEquals("cast", store.getServices("tv-1").get(0).id);
        assertEquals(AvahiRecord.State.COMPLETED, record.state);
    }

    @Test
    public void recordNameGivesNameUuidAndHash() {
        // A name splits on colons into name, uuid and hash, followed by the version. Without the
        // fourth part, parse returns null.
        AvahiRecord record = AvahiRecord.parse("TV:u1:h1:" + AvahiVersions.CURRENT);
        assertEquals("TV", record.getName());
        assertEquals("u1", record.getUuid());
        assertEquals("h1", record.getHash());
        assertNull(AvahiRecord.parse("TV:u1:h1"));
    }
}
