/*
 * Holds the HistoryActivity in a public field and adds no methods to the HistoryActionListener it
 * implements.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import bridazo.tv.cast.screen.mirroring.remote.adapter.LinearRecyclerAdapter;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.HistoryActivity;

/**
 * Hands the history screen to its list adapter, which hides the screen's clear-all once no visit
 * is stored.
 */
public final class HistoryCallbackImpl implements LinearRecyclerAdapter.HistoryActionListener {
    public final HistoryActivity activity;

    public HistoryCallbackImpl(HistoryActivity activity) {
        this.activity = activity;
    }
}
