/*
 * Tracks one placement's id, kind and load progress; the loaders write the state and preload reads
 * it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * One ad placement. loadState is -1 while nothing is loaded, 0 while loading, 1 once loaded and 2
 * after a failed load. A loaded ad expires an hour after it loaded, as AdMob's do.
 */
public class AdUnit {
    public static final int TYPE_NATIVE = 0;
    public static final int TYPE_INTERSTITIAL = 1;
    public static final long EXPIRY_MILLIS = 60 * 60 * 1000L;

    public final String adUnitId;
    public final int type;
    public int loadState = -1;
    public long loadedAt;

    public AdUnit(String adUnitId, int type) {
        this.adUnitId = adUnitId;
        this.type = type;
    }

    public boolean isExpired() {
        // Only a loaded unit can expire: one loaded at t ms counts as expired once now exceeds t +
        // 3600000, and every other state answers false.
        return loadState == 1 && System.currentTimeMillis() - loadedAt > EXPIRY_MILLIS;
    }

    /** A unit that is neither loading nor holding an ad may start a load. */
    public boolean shouldPreload() {
        // States -1 and 2 give true; states 0 and 1 give false.
        return loadState != 0 && loadState != 1;
    }

    @Override
    public String toString() {
        return adUnitId;
    }
}
