/*
 * Wires MainActivity's layout. The constructor stores the home native ad view on the activity and
 * attaches a debounced click listener to each of nine buttons and tiles, all calling the
 * activity's single onViewClicked, which tells them apart by view id. Each clickable view is also
 * kept in a field here, so unbind can clear the activity's ad view field, detach every listener
 * and drop the references. unbind may run only once.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.nativeAD.HomeNativeADView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null target marks the binding as already released.
     */
    public MainActivity target;

    /**
     * Each of the nine view fields exists only so unbind can find the view again and remove its
     * listener; the activity holds no field for them.
     */
    public View viewCast;

    public View viewSetting;

    public View viewVip;

    public View viewScreenMirror;

    public View viewPhoto;

    public View viewVideo;

    public View viewAudio;

    public View viewYoutube;

    public View viewWeb;

    /**
     * Annotated for the UI thread because it looks up views and sets listeners on them.
     */
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks ad_view or that view is not a HomeNativeADView, so
        // MainActivity's later uses of mAdView run against a bound view.
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", HomeNativeADView.class);
        // A required lookup fails at bind time, naming the quoted method, if an id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.iv_cast, "method 'onViewClicked'");
        viewCast = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
        // thread has run, so a quick double tap cannot trigger two navigations or two ad requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vip, "method 'onViewClicked'");
        viewVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Feature tiles share the handler used by the top icons; onViewClicked decides by id
        // whether a click goes through the ad counter.
        view = Utils.findRequiredView(source, R.id.cl_screen_mirror, "method 'onViewClicked'");
        viewScreenMirror = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_photo, "method 'onViewClicked'");
        viewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_video, "method 'onViewClicked'");
        viewVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_audio, "method 'onViewClicked'");
        viewAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_youtube, "method 'onViewClicked'");
        viewYoutube = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_web, "method 'onViewClicked'");
        viewWeb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Calling unbind twice throws rather than detaching listeners from views that are already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the ad view is a field of the activity; the other views are released from this
        // binding below.
        target.mAdView = null;

        viewCast.setOnClickListener(null);
        viewCast = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewVip.setOnClickListener(null);
        viewVip = null;
        viewScreenMirror.setOnClickListener(null);
        viewScreenMirror = null;
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;
        viewVideo.setOnClickListener(null);
        viewVideo = null;
        viewAudio.setOnClickListener(null);
        viewAudio = null;
        viewYoutube.setOnClickListener(null);
        viewYoutube = null;
        viewWeb.setOnClickListener(null);
        viewWeb = null;
    }
}
