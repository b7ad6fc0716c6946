/*
 * Turns the streams extracted from a watch page into events. Each stream becomes an
 * AddVideoUrlEvent on the default EventBus, carrying the page URL, the unescaped stream URL, a
 * fixed mp4 type, a height-based quality label and the page title.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.util.SparseArray;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeStreamCallback extends WatchPageParser {

  public final String pageUrl;

  @Override
  public void onExtractionComplete(SparseArray<VideoResolution> streams, ParseResult result) {
    // A null or empty stream array posts no events.
    if (streams != null && streams.size() > 0) {
      int size = streams.size();
      for (int i = 0; i < size; i++) {
        VideoResolution ytFile = streams.valueAt(i);
        EventBus eventBus = EventBus.getDefault();
        Intrinsics.checkNotNullExpressionValue(ytFile, "ytFile");
        String url = ytFile.url;
        Intrinsics.checkNotNullExpressionValue(url, "ytFile.url");
        String videoUrl = HtmlUnescaper.unescapeHtml(url);
        VideoFormat format = ytFile.format;
        Intrinsics.checkNotNullExpressionValue(format, "ytFile.format");
        // Example: a format height of 720 gives the label "720p".
        String quality = format.height + "p";
        // A null parse result gives every event a null title.
        String title = result != null ? result.title : null;
        eventBus.post(new AddVideoUrlEvent(this.pageUrl, videoUrl, "video/mp4", quality, title));
      }
    }
  }

  /**
   * ownerContext is not stored, and only context is passed to the parent.
   */
  public YoutubeStreamCallback(String pageUrl, Context ownerContext, Context context) {
    super(context);
    this.pageUrl = pageUrl;
  }
}
