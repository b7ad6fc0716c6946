/*
 * Gives a measurement part its Android context, its clock and its logger.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

/** Whatever gives a measurement part its context, clock and logger. */
public interface MeasurementHost {
    Context getContext();

    Clock getClock();

    MeasurementLogger getLog();
}
