/*
 * Keeps the process-wide ad cache. register records what each screen shows and opens, and preload
 * starts loads only for units that are neither loading nor loaded. Loaded interstitials and
 * natives wait in the maps until they are shown or taken. Interstitial loads write the unit's
 * loadState and loadedAt; when a shown interstitial closes, a fresh load starts and
 * pendingCallback fires once. All state sits in one instance reached through getInstance, in plain
 * HashMaps with no locking.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which ad units each screen preloads (preloadMap, with the screens whose units come along in
 * relatedMap), the ads that preloads hold, and the callback that waits for an interstitial to
 * close.
 */
public class ActivityNavigator {
    private static final ActivityNavigator INSTANCE = new ActivityNavigator();

    public final Map<Class<?>, List<AdUnit>> preloadMap = new HashMap<>();
    public final Map<Class<?>, List<Class<?>>> relatedMap = new HashMap<>();
    public final Map<AdUnit, InterstitialAd> interstitialAds = new HashMap<>();
    public final Map<AdUnit, UnifiedNativeAd> nativeAds = new HashMap<>();
    public int preloadCount = 1;
    /**
     * Waits for the next interstitial close from any unit; onAdClosed takes and clears it before
     * running it, so it runs at most once.
     */
    public FinishCallback pendingCallback;

    public static ActivityNavigator getInstance() {
        return INSTANCE;
    }

    /** The units a screen shows, and the registered screens it opens, whose units come along. */
    public void register(Class<?> screen, List<AdUnit> units, List<Class<?>> related) {
        // A second register for the same screen replaces both of its lists.
        preloadMap.put(screen, units);
        relatedMap.put(screen, related);
    }

    /** Starts a load for each unit that may preload; pro users load nothing. */
    public void preload(Context context, List<AdUnit> units) {
        // The pro check runs once per call, so becoming pro stops new loads but leaves ads already
        // held in the maps.
        if (AppUtils.isProUser()) {
            return;
        }
        for (AdUnit unit : units) {
            // Skips units in state 0 or 1. A unit that failed (2) or never loaded (-1) is tried
            // again.
            if (!unit.shouldPreload()) {
                continue;
            }
            if (unit.type == AdUnit.TYPE_INTERSTITIAL) {
                loadInterstitialAd(context, unit, null);
            } else {
                // Natives go to AdLoader with no callback and a single attempt, so a successful
                // load is parked in nativeAds for a later screen.
                AdLoader.loadAd(context, unit, null, 1, null);
            }
        }
    }

    public void loadInterstitialAd(Context context, AdUnit adUnit, FinishCallback callback) {
        // Each call builds a new InterstitialAd and overwrites the unit's map entry, so only the
        // most recent ad for a unit is held.
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnit.adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // loadedAt starts the hour that AdUnit.isExpired measures.
                adUnit.loadState = 1;
                adUnit.loadedAt = System.currentTimeMillis();
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // State 2 lets the next preload retry this unit.
                adUnit.loadState = 2;
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onAdClosed() {
                // A shown ad is used up: the unit's next ad starts loading at once.
                loadInterstitialAd(context, adUnit, null);
                // Read and cleared before it runs, so a callback that sets a new pendingCallback
                // does not have it wiped afterwards.
                FinishCallback pending = pendingCallback;
                pendingCallback = null;
                if (pending != null) {
                    pending.onFinish();
                }
            }
        });
        // The unit is marked loading before the request, so a preload in between skips it.
        adUnit.loadState = 0;
        interstitialAds.put(adUnit, interstitialAd);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Whether an interstitial for the unit has loaded and not been shown yet. */
    public boolean isLoaded(AdUnit adUnit) {
        InterstitialAd interstitialAd = interstitialAds.get(adUnit);
        // A unit never requested has no map entry and answers false.
        return interstitialAd != null && interstitialAd.isLoaded();
    }
}
