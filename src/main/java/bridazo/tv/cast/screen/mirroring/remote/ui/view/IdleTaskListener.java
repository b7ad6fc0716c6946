/*
 * Offers a single shared INSTANCE to pass wherever a TaskListener is required.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A TaskListener that does nothing. */
public final class IdleTaskListener implements TaskListener {
    public static final IdleTaskListener INSTANCE = new IdleTaskListener();
}
