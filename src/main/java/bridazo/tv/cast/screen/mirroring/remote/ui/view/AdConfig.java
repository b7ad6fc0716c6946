/*
 * Declares every ad placement as a shared AdUnit constant, so any code naming, for example,
 * AdConfig.homeNative works on the same object and sees the same load state.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The app's ad placements, and how many preload rounds each screen runs. */
public class AdConfig {
    /**
     * A preload count of one, equal to ActivityNavigator's initial preloadCount.
     */
    public static final AdConfig defaultConfig = new AdConfig(1);

    /**
     * Each id string becomes the unit's adUnitId, which ActivityNavigator and AdLoader pass to the
     * ads SDK. Native units take the AdLoader path in preload.
     */
    public static final AdUnit castToNative = new AdUnit("native_cast_to", AdUnit.TYPE_NATIVE);
    public static final AdUnit homeNative = new AdUnit("native_home", AdUnit.TYPE_NATIVE);
    public static final AdUnit exitNative = new AdUnit("native_exit", AdUnit.TYPE_NATIVE);
    public static final AdUnit settingNative = new AdUnit("native_setting", AdUnit.TYPE_NATIVE);
    public static final AdUnit mediaNative = new AdUnit("native_media", AdUnit.TYPE_NATIVE);
    public static final AdUnit controllerNative = new AdUnit("native_controller", AdUnit.TYPE_NATIVE);
    /**
     * Interstitial units go through ActivityNavigator.loadInterstitialAd and start a new load
     * after each close.
     */
    public static final AdUnit mainInterstitial = new AdUnit("interstitial_main", AdUnit.TYPE_INTERSTITIAL);
    public static final AdUnit homeClickInterstitial = new AdUnit("interstitial_home_click", AdUnit.TYPE_INTERSTITIAL);
    public static final AdUnit settingInterstitial = new AdUnit("interstitial_setting", AdUnit.TYPE_INTERSTITIAL);
    public static final AdUnit backHomeInterstitial = new AdUnit("interstitial_back_home", AdUnit.TYPE_INTERSTITIAL);
    /**
     * imageInterstitial serves both the image list and image detail screens in ActivityKeys.
     */
    public static final AdUnit imageInterstitial = new AdUnit("interstitial_image", AdUnit.TYPE_INTERSTITIAL);
    public static final AdUnit videoInterstitial = new AdUnit("interstitial_video", AdUnit.TYPE_INTERSTITIAL);
    public static final AdUnit controllerInterstitial = new AdUnit("interstitial_controller", AdUnit.TYPE_INTERSTITIAL);

    public final int preloadCount;

    public AdConfig(int preloadCount) {
        this.preloadCount = preloadCount;
    }
}
