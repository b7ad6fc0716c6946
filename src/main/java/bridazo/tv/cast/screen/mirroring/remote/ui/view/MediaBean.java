/*
 * Describes one media item in public fields and is Serializable.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

/**
 * One photo, video or audio file, or a web video, as the lists show it and CastManager casts it.
 */
public class MediaBean implements Serializable {
    /**
     * Text fields start empty, not null, and duration starts at 0.
     */
    public String uri = "";
    public String title = "";
    public String path = "";
    public String url = "";
    public String mimeType = "";
    public String author = "";
    public long duration;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public String toString() {
        // uri, url, author and duration are left out of this text.
        return "MediaBean{title=" + title + ", path=" + path + ", mimeType=" + mimeType + "}";
    }
}
