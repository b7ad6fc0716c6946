package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.util.SparseArray;

import org.greenrobot.eventbus.EventBus;

public final class YoutubeStreamCallback extends ActivityCallback {

  public final String title;

  @Override
  public void onExtractionComplete(SparseArray<VideoResolution> parsedResult, ParseResult sourceName) {
    if (parsedResult != null && parsedResult.size() > 0) {
      int size = parsedResult.size();
      for (int i = 0; i < size; i++) {
        VideoResolution ytFile = parsedResult.valueAt(i);
        EventBus eventBus = EventBus.getDefault();
        String videoTitle = this.title;
        NullChecks.checkExpression(ytFile, "ytFile");
        String url = ytFile.url;
        NullChecks.checkExpression(url, "ytFile.url");
        String videoUrl = HtmlUnescaper.unescapeHtml(url);
        VideoFormat format = ytFile.format;
        NullChecks.checkExpression(format, "ytFile.format");
        String quality = format.height + "p";
        String description = sourceName != null ? sourceName.description : null;
        eventBus.post(new AddVideoUrlEvent(videoTitle, videoUrl, "video/mp4", quality, description));
      }
    }
  }

  public YoutubeStreamCallback(String title, Context ownerContext, Context context) {
    super(context);
    this.title = title;
  }
}
