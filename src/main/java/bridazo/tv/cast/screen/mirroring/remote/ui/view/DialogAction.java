/*
 * Holds a single constant, POSITIVE.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The action buttons a BaseDialog can show. */
public enum DialogAction {
    POSITIVE
}
