/*
 * Marker base adapter; the pinned-header decoration draws headers only for adapters extending it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view.pinheader;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{
}
