package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** One stream of a watch page: its address and its format. */
public class VideoResolution {
    public final String url;
    public final VideoFormat format;

    public VideoResolution(String url, VideoFormat format) {
        this.url = url;
        this.format = format;
    }
}
