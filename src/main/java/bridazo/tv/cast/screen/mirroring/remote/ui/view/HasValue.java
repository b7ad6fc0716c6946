/*
 * A single method returns the flag's bit value as an int.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A flag with its bit value. */
public interface HasValue {
    int getValue();
}
