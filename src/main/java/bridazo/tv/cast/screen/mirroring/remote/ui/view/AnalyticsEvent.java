/*
 * Holds one analytics event (name, origin, parameter bundle and timestamp) and converts it to and
 * from EventParcel. toEvent hands the parcel a new Bundle built from params, so the parcel and
 * this event do not share one Bundle instance.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AnalyticsEvent {
    @NonNull
    public String name;
    @NonNull
    public String origin;
    @NonNull
    public Bundle params;
    public long timestamp;

    public AnalyticsEvent(@NonNull String name, @NonNull String origin, @Nullable Bundle bundle, long timestamp) {
        this.name = name;
        this.origin = origin;
        // A null bundle becomes an empty one, so params is never null.
        this.params = bundle == null ? new Bundle() : bundle;
        this.timestamp = timestamp;
    }

    /**
     * Builds an event from a parcel through toBundle; if that returns null, the constructor still
     * leaves params as an empty bundle.
     */
    public static AnalyticsEvent fromEvent(EventParcel eventParcel) {
        return new AnalyticsEvent(eventParcel.name, eventParcel.origin, eventParcel.params.toBundle(), eventParcel.timestamp);
    }

    public final EventParcel toEvent() {
        return new EventParcel(this.name, new EventParams(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        String origin = this.origin;
        String name = this.name;
        String params = String.valueOf(this.params);
        // The constant 21 equals the combined length of the three labels appended below: "origin="
        // (7), ",name=" (6) and ",params=" (8).
        int length = StringBuilders.addLength(name, StringBuilders.addLength(origin, 21));
        return StringBuilders.finish(StringBuilders.builderOf(params.length() + length, "origin=", origin, ",name=", name), ",params=", params);
    }
}
