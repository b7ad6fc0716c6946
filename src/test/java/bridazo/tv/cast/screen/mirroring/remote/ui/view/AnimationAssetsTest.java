/*
 * Tests for ImageAssetStore, StreamCallable and PulseSprite, each run in isolation under a plain
 * Application. The image store keeps and fills the asset map only when its callback is a View;
 * otherwise it empties the map and logs a warning once. The stream test parses a minimal
 * composition, and the sprite test samples the pulse at its midpoint and its end.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Image assets, loading a composition from a stream, and the pulse sprite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnimationAssetsTest {

    @Test
    public void imageStoreInAViewSetsBitmapsOnItsAssets() {
        Map<String, LottieImageAsset> assets = new HashMap<>();
        assets.put("a", new LottieImageAsset(1, 1, "a", "a.png", ""));
        // The folder is given without a trailing slash, and the store adds one.
        ImageAssetStore store = new ImageAssetStore(new View(RuntimeEnvironment.getApplication()),
                "images", null, assets);
        assertEquals("images/", store.imagesFolder);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        store.putBitmap("a", bitmap);
        // putBitmap sets the bitmap on the asset object held in the caller's map, so the same
        // Bitmap is read back from it.
        assertSame(bitmap, assets.get("a").getBitmap());
    }

    @Test
    public void imageStoreOutsideAViewKeepsAnEmptyMapAndWarns() {
        Map<String, LottieImageAsset> assets = new HashMap<>();
        assets.put("a", new LottieImageAsset(1, 1, "a", "a.png", ""));
        // A LayerDrawable is not a View, so the store drops the assets, keeps no context and logs
        // the warning checked below.
        ImageAssetStore store = new ImageAssetStore(new LayerDrawable(new Drawable[0]), "images/", null, assets);
        assertTrue(store.imageAssets.isEmpty());
        assertNull(store.context);
        assertTrue(DedupLogSink.seenMessages.contains(
                "LottieDrawable must be inside of a view for images to work."));
    }

    @Test
    public void streamLoadsAComposition() throws Exception {
        // The JSON has the least a composition needs: frame rate 30, a 100 by 50 size and no
        // layers.
        String json = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":50,\"layers\":[]}";
        // call() runs on the test thread, so the result can be checked as soon as it returns.
        LottieResult<?> result = (LottieResult<?>) new StreamCallable(
                new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), "stream").call();
        assertNull(result.getException());
        LottieComposition composition = (LottieComposition) result.getValue();
        assertEquals(30f, composition.getFrameRate(), 0f);
        assertEquals(100, composition.getBounds().width());
        assertEquals(50, composition.getBounds().height());
    }

    @Test
    public void pulseGrowsAndFadesOverOneSecond() {
        PulseSprite sprite = new PulseSprite();
        // The sprite starts at scale 0, before any animation runs.
        assertEquals(0f, sprite.getScale(), 0f);
        ValueAnimator animator = sprite.onCreateAnimation();
        assertEquals(1000L, animator.getDuration());
        // At 500 of 1000 ms both scale and alpha are strictly between their bounds. At the end,
        // scale is 1 and alpha is 0, so the pulse grows while it fades.
        animator.setCurrentPlayTime(500);
        assertTrue(sprite.getScale() > 0f && sprite.getScale() < 1f);
        assertTrue(sprite.getAlpha() > 0 && sprite.getAlpha() < 255);
        animator.setCurrentPlayTime(1000);
        assertEquals(1f, sprite.getScale(), 0f);
        assertEquals(0, sprite.getAlpha());
    }
}
