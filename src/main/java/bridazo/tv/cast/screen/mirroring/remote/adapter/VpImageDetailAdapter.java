/*
 * Serves a swipeable pager of images, one page for each entry in mediaList, and loads each page's
 * picture from the media path with Glide. The inflated page view is itself the key object the
 * pager tracks. isViewFromObject therefore compares by identity, and destroyItem removes that same
 * view from the container.
 */
package bridazo.tv.cast.screen.mirroring.remote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.MediaBean;

public final class VpImageDetailAdapter extends PagerAdapter {

    public ArrayList<MediaBean> mediaList;
    public Context context;

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        return view == object;
    }

    @Override
    public int getCount() {
        return this.mediaList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // A fresh page view is inflated for every position without a parent, so it can be added to
        // the container below.
        View view = View.inflate(this.context, R.layout.item_vp_image, null);

        MediaBean media = this.mediaList.get(position);
        ImageView imageView = view.findViewById(R.id.iv_image);
        // Glide is bound to the application context, so the load follows the app's lifecycle
        // rather than the page's.
        Glide.with(MyApp.appContext).load(media.path).into(imageView);
        if (container.indexOfChild(view) >= 0) {
            container.removeView(view);
        }

        container.addView(view);
        Intrinsics.checkNotNullExpressionValue(view, "view");

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        container.removeView((View)object);
    }

    /**
     * Both arguments are checked for null and kept by reference, so later changes to mediaList are
     * seen by getCount and instantiateItem.
     */
    public VpImageDetailAdapter(Context context, ArrayList<MediaBean> mediaList) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mediaList, "mediaList");
        this.mediaList = mediaList;
        this.context = context;
    }
}
