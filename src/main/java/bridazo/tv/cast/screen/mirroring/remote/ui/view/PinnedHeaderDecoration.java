/*
 * Callers read a decoration's pinned header only through these two queries, and they must handle
 * the -1 and null cases.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.Rect;

/**
 * A decoration that pins a header over a list: the adapter position of the header it draws (-1
 * for none) and its bounds on screen (null for none).
 */
public interface PinnedHeaderDecoration {
    int getHeaderPosition();

    Rect getHeaderBounds();
}
