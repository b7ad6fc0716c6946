/*
 * Implementers return a copy of themselves from clone.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** An event that copies itself. */
public interface CloneableEvent {
    Object clone();
}
