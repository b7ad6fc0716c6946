/*
 * Collects handlers per event class and runs dispatched work one task at a time on a single daemon
 * thread, so handlers never run concurrently and see events in submission order.
 * dispatchServiceLost queues a task that calls serviceLost on every ServiceAddedCallback.
 * DiffSource gathers local service changes until a snapshot drains them.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The registry that discovery reports through: the device store, the changes of the local
 * services, and the event handlers, which run on one event thread.
 */
public class ServiceRegistrar implements EventRegistry {
    public final DiscoveryStore deviceStore;
    public final DiffSource diffSource = new DiffSource();
    private final Map<Class<?>, List<Object>> handlers = new ConcurrentHashMap<>();
    /**
     * As a daemon, the event thread does not keep the process alive.
     */
    private final ExecutorService events = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "ServiceRegistrar");
        thread.setDaemon(true);
        return thread;
    });

    public ServiceRegistrar(DiscoveryStore deviceStore) {
        this.deviceStore = deviceStore;
    }

    @Override
    public <T> void register(Class<T> eventType, T handler) {
        // computeIfAbsent makes concurrent first registrations of a type share one list; a handler
        // registered twice is called twice.
        handlers.computeIfAbsent(eventType, type -> new CopyOnWriteArrayList<>()).add(handler);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> handlers(Class<T> eventType) {
        // An unregistered type gets a new empty list that is not stored, so adding to it registers
        // nothing.
        return (List<T>) handlers.getOrDefault(eventType, new CopyOnWriteArrayList<>());
    }

    /** Runs the task of that event type on the event thread. */
    public void dispatch(Class<?> eventType, Runnable task) {
        events.execute(task);
    }

    public void dispatchServiceLost(Explorer explorer, Service service, Device device) {
        String explorerId = explorer.getId();
        dispatch(ServiceAddedCallback.class, () -> {
            // Handlers are looked up when the task runs, so one registered after dispatch but
            // before the task starts is still called.
            for (ServiceAddedCallback callback : handlers(ServiceAddedCallback.class)) {
                callback.serviceLost(device, service, explorerId);
            }
        });
    }

    /** The local services added and removed since the last snapshot. */
    public static class DiffSource {
        private ServiceDiff diff = new ServiceDiff();

        public synchronized void added(Service service) {
            diff.addedServices.add(service);
        }

        public synchronized void removed(String sid) {
            diff.removedSids.add(sid);
        }

        public synchronized ServiceDiff snapshot() {
            // Swapping in a new ServiceDiff under the lock puts each add or remove in exactly one
            // snapshot; a service added then removed before it shows in both lists.
            ServiceDiff taken = diff;
            diff = new ServiceDiff();
            return taken;
        }
    }
}
