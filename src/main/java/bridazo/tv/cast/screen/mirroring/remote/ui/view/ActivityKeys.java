/*
 * Pairs each screen's ad units with the registered screens it opens. A screen's preload then
 * covers its own units plus the units of the screens listed beside it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ImageDetailActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.ImageListActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.MediaListActivity;
import bridazo.tv.cast.screen.mirroring.remote.ui.activity.WebHistoryActivity;

/**
 * What the splash registers for each screen: the ad units its own code shows (Primary) and the
 * registered screens it opens, whose units it preloads with its own (Secondary).
 */
public class ActivityKeys {
    /**
     * The main screen owns six units, two native and four interstitial, which is the most of any
     * screen here.
     */
    public static final List<AdUnit> mainPrimary = Arrays.asList(AdConfig.homeNative, AdConfig.exitNative,
            AdConfig.mainInterstitial, AdConfig.homeClickInterstitial, AdConfig.settingInterstitial,
            AdConfig.backHomeInterstitial);
    /**
     * Opening main also warms the media list and web history units. Web history has none, so only
     * mediaNative and videoInterstitial come along.
     */
    public static final List<Class<?>> mainSecondary = Arrays.asList(MediaListActivity.class, WebHistoryActivity.class);
    public static final List<AdUnit> controllerPrimary = Arrays.asList(AdConfig.controllerNative, AdConfig.controllerInterstitial);
    /**
     * An empty list marks a screen that opens no registered screen, as opposed to null.
     */
    public static final List<Class<?>> controllerSecondary = Collections.emptyList();
    public static final List<AdUnit> mediaListPrimary = Arrays.asList(AdConfig.mediaNative, AdConfig.videoInterstitial);
    public static final List<Class<?>> mediaListSecondary = Collections.singletonList(ImageListActivity.class);
    public static final List<AdUnit> imageListPrimary = Collections.singletonList(AdConfig.imageInterstitial);
    public static final List<Class<?>> imageListSecondary = Collections.singletonList(ImageDetailActivity.class);
    /**
     * Image list and image detail both name imageInterstitial, so they share one AdUnit object and
     * its single load state.
     */
    public static final List<AdUnit> imageDetailPrimary = Collections.singletonList(AdConfig.imageInterstitial);
    public static final List<Class<?>> imageDetailSecondary = Collections.emptyList();
    /**
     * Web history shows no ads and opens no registered screen, so registering it adds nothing to
     * any preload.
     */
    public static final List<AdUnit> webHistoryPrimary = Collections.emptyList();
    public static final List<Class<?>> webHistorySecondary = Collections.emptyList();
}
