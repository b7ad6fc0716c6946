/*
 * A Runnable for the cast picker screen that redraws the device rows and then recomputes whether
 * the list is shown.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.CastToActivity;

/** Refreshes the device list after a disconnect, so no row shows as connected. */
public class DelayedRefreshTask implements Runnable {
    public final CastToActivity activity;

    public DelayedRefreshTask(CastToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The adapter may be absent; the visibility update still runs in that case.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        activity.updateDeviceListVisibility();
    }
}
