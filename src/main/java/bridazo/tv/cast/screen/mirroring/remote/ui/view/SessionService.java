package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The device service as a client calls it. */
public interface SessionService extends DeviceServiceApi {
}
