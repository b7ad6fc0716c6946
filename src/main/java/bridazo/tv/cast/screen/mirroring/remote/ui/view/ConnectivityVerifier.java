/*
 * Builds a VerifierScheduler and a DeviceValidator around one DeviceDiscoveryManager, with the
 * validator sharing the scheduler. Keeps a volatile started flag that any thread can read.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class ConnectivityVerifier {
	public volatile boolean started;
	public VerifierScheduler scheduler;
	public DeviceValidator validator;

	/**
	 * The validator gets this same scheduler instance; started begins false.
	 */
	public ConnectivityVerifier(DeviceDiscoveryManager dm) {
		super();
		scheduler = new VerifierScheduler(dm);
		validator = new DeviceValidator(dm, scheduler);
		started = false;
	}
}
