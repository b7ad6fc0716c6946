/*
 * Receives an explorer's reports of devices found and lost and of services added to or lost from a
 * device. Each call names the explorer that reported it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** What an explorer reports to: devices found and lost, services added and lost. */
public interface ExplorerListener {
    boolean deviceFound(Explorer explorer, Device device);

    void deviceLost(Explorer explorer, Device device);

    void serviceAdded(Explorer explorer, Service service, Device device);

    void serviceLost(Explorer explorer, Service service, Device device);
}
