/*
 * Value object for a found video. The web page url, resource url and mime type are fixed and
 * checked non-null when the object is built, while quality and title stay mutable and may be null.
 * toString, hashCode and equals all cover the same five fields, so two events holding equal
 * strings compare and hash equal.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import kotlin.jvm.internal.Intrinsics;

public final class AddVideoUrlEvent {
    public final String webUrl;
    public final String resourceUrl;
    public final String mimeType;
    public String quality;
    public String title;

    public AddVideoUrlEvent(String webUrl, String resourceUrl, String mimeType, String quality, String title) {
        // Only the first three arguments are checked, so quality and title may be null. A null in
        // any checked one throws from Intrinsics before any field is set.
        Intrinsics.checkNotNullParameter(webUrl, "webUrl");
        Intrinsics.checkNotNullParameter(resourceUrl, "resourceUrl");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        this.webUrl = webUrl;
        this.resourceUrl = resourceUrl;
        this.mimeType = mimeType;
        this.quality = quality;
        this.title = title;
    }

    public String toString() {
        StringBuilder builder = StringBuilders.create("AddVideoUrlEvent(webUrl=");
        builder.append(this.webUrl);
        builder.append(", resourceUrl=");
        builder.append(this.resourceUrl);
        builder.append(", mimeType=");
        builder.append(this.mimeType);
        builder.append(", quality=");
        builder.append(this.quality);
        builder.append(", title=");
        // The title and the closing parenthesis are passed to StringBuilders.complete, and its
        // result is returned.
        return StringBuilders.complete(builder, this.title, ")");
    }

    public int hashCode() {
        String webUrl = this.webUrl;
        int titleHash = 0;
        // This is the usual 31-multiplier hash over the five fields in declaration order, where a
        // null field counts as 0. For example, with all five fields null the result is 0. Because
        // quality and title are mutable, changing them after the event is stored as a hash key
        // changes its hash.
        int result = (webUrl != null ? webUrl.hashCode() : 0) * 31;
        String resourceUrl = this.resourceUrl;
        result = (result + (resourceUrl != null ? resourceUrl.hashCode() : 0)) * 31;
        String mimeType = this.mimeType;
        result = (result + (mimeType != null ? mimeType.hashCode() : 0)) * 31;
        String quality = this.quality;
        result = (result + (quality != null ? quality.hashCode() : 0)) * 31;
        String title = this.title;
        if (title != null) {
            titleHash = title.hashCode();
        }
        return result + titleHash;
    }

    /**
     * The same object is equal at once. Otherwise, equality holds only for another
     * AddVideoUrlEvent whose five fields all match by null-aware comparison.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AddVideoUrlEvent) {
                AddVideoUrlEvent addVideoUrlEvent = (AddVideoUrlEvent) obj;
                if (Intrinsics.areEqual(this.webUrl, addVideoUrlEvent.webUrl) && Intrinsics.areEqual(this.resourceUrl, addVideoUrlEvent.resourceUrl) && Intrinsics.areEqual(this.mimeType, addVideoUrlEvent.mimeType) && Intrinsics.areEqual(this.quality, addVideoUrlEvent.quality) && Intrinsics.areEqual(this.title, addVideoUrlEvent.title)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
