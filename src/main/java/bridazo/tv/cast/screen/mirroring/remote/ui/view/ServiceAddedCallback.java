/*
 * Both callbacks take the device, the service on it, and the id of the explorer that reported it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Told of each service found or lost on a device; its class is the event type. */
public interface ServiceAddedCallback {
    void serviceAdded(Device device, Service service, String explorerId);

    void serviceLost(Device device, Service service, String explorerId);
}
