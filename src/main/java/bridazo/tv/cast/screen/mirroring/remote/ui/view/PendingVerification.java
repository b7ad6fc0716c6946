/*
 * Counts checks in attempts, and isComplete reads the complete flag while holding the object's
 * lock.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** How often a device was checked on a channel, and whether its check is over. */
public class PendingVerification {
    public int attempts;
    public boolean complete;

    public synchronized boolean isComplete() {
        return complete;
    }
}
