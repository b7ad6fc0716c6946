/*
 * A source of the current time; SYSTEM delegates to System.currentTimeMillis.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The time source of the measurement parts. */
public interface Clock {
    Clock SYSTEM = System::currentTimeMillis;

    long currentTimeMillis();
}
