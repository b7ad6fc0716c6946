package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * The format of one stream: itag, extension (the mimeType's subtype, "mp4" or "webm"), picture
 * height and audio sample rate, -1 when the stream has none.
 */
public class VideoFormat {
    public final int itag;
    public final String extension;
    public final int height;
    public final int audioSampleRate;

    public VideoFormat(int itag, String extension, int height, int audioSampleRate) {
        this.itag = itag;
        this.extension = extension;
        this.height = height;
        this.audioSampleRate = audioSampleRate;
    }

    @Override
    public String toString() {
        return "VideoFormat(itag=" + itag + ", extension=" + extension + ", height=" + height
                + ", audioSampleRate=" + audioSampleRate + ")";
    }
}
