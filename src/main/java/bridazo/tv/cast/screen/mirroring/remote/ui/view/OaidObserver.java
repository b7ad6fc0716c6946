/*
 * Re-queries one identifier, by its type and app id, whenever the observed content changes. With a
 * null handler, onChange runs on whatever thread delivers the notification.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.database.ContentObserver;

/** Reads an identifier again when the ID provider says it changed. */
public final class OaidObserver extends ContentObserver {
    public final VivoIdManager manager;
    public final int type;
    public final String appId;

    public OaidObserver(VivoIdManager manager, int type, String appId) {
        super(null);
        this.manager = manager;
        this.type = type;
        this.appId = appId;
    }

    @Override
    public void onChange(boolean selfChange) {
        manager.queryId(type, appId);
    }
}
