/*
 * A result that carries a Google Play services Status.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.google.android.gms.common.api.Status;

/** A call's result. */
public interface CallResult {
    Status getStatus();
}
