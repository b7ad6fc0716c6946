package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import bridazo.tv.cast.screen.mirroring.remote.adapter.RvMediaListAdapter;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.MediaListActivity;

/**
 * Forwards each adapter callback to MediaListActivity.onItemClick with a different activity
 * action field; only the more-click passes its view.
 */
public final class MediaListClickListener implements RvMediaListAdapter.OnItemActionListener {

  public final MediaListActivity activity;

  @Override
  public void onMoreClick(int position, View view, Object any) {
    // view and any are checked for null before the click is forwarded.
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(any, "any");
    MediaListActivity.onItemClick(activity, position, activity.actionMore, view, any);
  }

  @Override
  public void onItemClick(int position, Object any) {
    Intrinsics.checkNotNullParameter(any, "any");
    MediaListActivity.onItemClick(activity, position, activity.lastIndex, null, any);
  }

  @Override
  public void onCastClick(int position, Object any) {
    Intrinsics.checkNotNullParameter(any, "any");
    MediaListActivity.onItemClick(activity, position, activity.actionItem, null, any);
  }

  @Override
  public void onPlayClick(int position, Object any) {
    Intrinsics.checkNotNullParameter(any, "any");
    MediaListActivity.onItemClick(activity, position, activity.actionPlay, null, any);
  }

  public MediaListClickListener(MediaListActivity activity) {
    super();
    this.activity = activity;
  }
}
