/*
 * Callback interface that receives a named event together with a Bundle of parameters.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;

public interface BundleEventListener {
    public void onEvent(String eventName, Bundle params);
}
