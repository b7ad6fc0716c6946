package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class ConnectionManager {
	public volatile boolean started;
	public VerifierScheduler transport;
	public DeviceValidator handler;

	/**
	 * The validator gets this same scheduler instance; started begins false.
	 */
	public ConnectionManager(DeviceDiscoveryManager dm) {
		super();
		transport = new VerifierScheduler(dm);
		handler = new DeviceValidator(dm, transport);
		started = false;
	}
}
