/*
 * Carries only the id of the app a request concerns, fixed at construction.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The app a request is about. */
public final class AppMetadata {
    public final String appId;

    public AppMetadata(String appId) {
        this.appId = appId;
    }
}
