/*
 * Butter Knife view binding for WebBrowseActivity. The constructor looks up each required view in
 * source, stores five of them in the activity's fields, and attaches debounced click listeners
 * that all forward to onViewClicked. The five clickable views are kept so that unbind can detach
 * their listeners and clear the activity's fields.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import bridazo.tv.cast.screen.mirroring.remote.R;

public class WebBrowseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null as its marker that bindings are
   * cleared.
   */
  public WebBrowseActivity target;

  public View viewIvCastWeb;

  public View viewLaCast;

  public View viewIvWebBack;

  public View viewIvBack;

  public View viewIvWebRefresh;

  @UiThread
  public WebBrowseActivity_ViewBinding(final WebBrowseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, quoting this description string, so the
    // layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_cast_web, "field 'ivCast' and method 'onViewClicked'");
    target.ivCast = Utils.castView(view, R.id.iv_cast_web, "field 'ivCast'", ImageView.class);
    viewIvCastWeb = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding the clicked
    // View.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlWebViewRoot = Utils.findRequiredViewAsType(source, R.id.ll_web_view_root, "field 'mLlWebViewRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.la_cast, "field 'mLaCast' and method 'onViewClicked'");
    target.mLaCast = Utils.castView(view, R.id.la_cast, "field 'mLaCast'", LottieAnimationView.class);
    viewLaCast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_back, "field 'mIvWebBack' and method 'onViewClicked'");
    target.mIvWebBack = Utils.castView(view, R.id.iv_web_back, "field 'mIvWebBack'", ImageView.class);
    viewIvWebBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mVBg is bound as a plain View with no click handler.
    target.mVBg = Utils.findRequiredView(source, R.id.v_bg, "field 'mVBg'");
    // Back and refresh only get a click handler, so just the View is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_refresh, "method 'onViewClicked'");
    viewIvWebRefresh = view;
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
    WebBrowseActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCast = null;
    target.mLlWebViewRoot = null;
    target.mLaCast = null;
    target.mIvWebBack = null;
    target.mVBg = null;

    // Each anonymous listener captures target, so detaching them drops the views' hold on the
    // activity.
    viewIvCastWeb.setOnClickListener(null);
    viewIvCastWeb = null;
    viewLaCast.setOnClickListener(null);
    viewLaCast = null;
    viewIvWebBack.setOnClickListener(null);
    viewIvWebBack = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvWebRefresh.setOnClickListener(null);
    viewIvWebRefresh = null;
  }
}
