/*
 * Holds one Lottie drawable's image assets and takes the Context from the View that hosts the
 * drawable. putBitmap attaches a bitmap to an asset by id. It does so under a lock that is static
 * and therefore shared by every store.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;

import java.util.HashMap;
import java.util.Map;

public class ImageAssetStore {

    public static final Object LOCK = new Object();
    public final Map<String, LottieImageAsset> imageAssets;
    public final Context context;
    public String imagesFolder;
    @Nullable
    public ImageAssetDelegate imageAssetDelegate;

    public ImageAssetStore(Drawable.Callback callback, @Nullable String imagesFolder,
                           @Nullable ImageAssetDelegate imageAssetDelegate,
                           Map<String, LottieImageAsset> imageAssets) {
        this.imagesFolder = imagesFolder;
        // A trailing slash is added so file names can be appended directly, turning "images" into
        // "images/". A null or empty folder is left as it is.
        if (!TextUtils.isEmpty(this.imagesFolder)
                && this.imagesFolder.charAt(this.imagesFolder.length() - 1) != '/') {
            this.imagesFolder += '/';
        }

        // Without a host View the store logs the problem, ignores the given assets and delegate,
        // and works with an empty map and a null context.
        if (!(callback instanceof View)) {
            ReportLog.register("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap<>();
            context = null;
        } else {
            this.context = ((View) callback).getContext();
            this.imageAssets = imageAssets;
            this.imageAssetDelegate = imageAssetDelegate;
        }
    }

    public final Bitmap putBitmap(String id, @Nullable Bitmap bitmap) {
        synchronized (LOCK) {
            // The id must already be a key in imageAssets.
            imageAssets.get(id).setBitmap(bitmap);
            return bitmap;
        }
    }
}
