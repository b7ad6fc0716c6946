package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.IInterface;

/**
 * Carries a local object through a binder: its binder is what a remote call is given.
 */
public interface ObjectWrapper extends IInterface {
}
