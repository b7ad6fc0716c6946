/*
 * Passes each change on as an untyped status with a timestamp, in one call.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Told of a status change that a remote onStatusChanged call reports. */
public interface StatusListener {
    void onStatusChange(Object status, long timestamp);
}
