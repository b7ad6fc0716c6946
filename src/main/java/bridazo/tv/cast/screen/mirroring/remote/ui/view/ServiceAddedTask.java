/*
 * Captures its arguments at construction and, when run, fans them out to every
 * ServiceAddedCallback the registrar returns for that class.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Tells each ServiceAddedCallback of a registrar that a device offers a service. */
public class ServiceAddedTask implements Runnable {
    public final ServiceRegistrar registrar;
    public final Device device;
    public final Service service;
    public final String explorerId;

    public ServiceAddedTask(ServiceRegistrar registrar, Device device, Service service, String explorerId) {
        this.registrar = registrar;
        this.device = device;
        this.service = service;
        this.explorerId = explorerId;
    }

    @Override
    public void run() {
        // Callbacks run in the order handlers returns them, on whatever thread runs this task; an
        // exception from one callback stops the rest.
        for (ServiceAddedCallback callback : registrar.handlers(ServiceAddedCallback.class)) {
            callback.serviceAdded(device, service, explorerId);
        }
    }
}
