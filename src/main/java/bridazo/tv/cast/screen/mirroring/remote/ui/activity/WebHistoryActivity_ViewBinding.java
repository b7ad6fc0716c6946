/*
 * Butter Knife view binding for WebHistoryActivity, built on the same scheme as the browse-page
 * binding. The constructor assigns twelve activity fields and gives seventeen views debounced
 * click listeners. All of those listeners forward the tapped View to onViewClicked. Every
 * clickable view is kept in a field so that unbind can detach its listener, and unbind also nulls
 * all twelve activity fields. A missing id in the layout fails at bind time, not at first use.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import bridazo.tv.cast.screen.mirroring.remote.R;
import bridazo.tv.cast.screen.mirroring.remote.ui.view.CustomEditText;

public class WebHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  public WebHistoryActivity target;

  public View viewLaCast;

  public View viewIvWebBack;

  public View viewIvConnect;

  public View viewSearchGray;

  public View viewIvWebCollect;

  public View viewIvRefresh;

  public View viewIvBack;

  public View viewTvCancel;

  public View viewIvYoutube;

  public View viewTvYoutube;

  public View viewIvGoogle;

  public View viewTvGoogle;

  public View viewIvTed;

  public View viewTvTed;

  public View viewIvImob;

  public View viewTvImdb;

  public View viewCastMenu;

  /**
   * Must run on the UI thread, after the layout is inflated into source, because each lookup goes
   * through source.
   */
  @UiThread
  public WebHistoryActivity_ViewBinding(final WebHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Views that need no click handler use findRequiredViewAsType, which finds the view and checks
    // its type in one call.
    target.rvBookmarks = Utils.findRequiredViewAsType(source, R.id.rv_bookmark, "field 'rvBookmarks'", RecyclerView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.clSearch = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'clSearch'", ConstraintLayout.class);
    target.mLlWebViewRoot = Utils.findRequiredViewAsType(source, R.id.ll_web_view_root, "field 'mLlWebViewRoot'", LinearLayout.class);
    // Views that are both fields and click targets are fetched untyped, then cast, keeping the
    // untyped reference for unbind.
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
    view = Utils.findRequiredView(source, R.id.iv_connect, "field 'mIvConnect' and method 'onViewClicked'");
    target.mIvConnect = Utils.castView(view, R.id.iv_connect, "field 'mIvConnect'", ImageView.class);
    viewIvConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This CustomEditText is also a click target, so taps on it reach onViewClicked. The mEtSearch
    // field bound below gets no listener.
    view = Utils.findRequiredView(source, R.id.search_gray, "field 'mSearchGray' and method 'onViewClicked'");
    target.mSearchGray = Utils.castView(view, R.id.search_gray, "field 'mSearchGray'", CustomEditText.class);
    viewSearchGray = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", CustomEditText.class);
    target.mClBookmarks = Utils.findRequiredViewAsType(source, R.id.cl_center, "field 'mClBookmarks'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_web_collect, "field 'mWebCollect' and method 'onViewClicked'");
    target.mWebCollect = Utils.castView(view, R.id.iv_web_collect, "field 'mWebCollect'", ImageView.class);
    viewIvWebCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onViewClicked'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    viewIvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only carry a click handler: no activity field is set, and the View is
    // kept solely so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Icon and label pairs each get their own listener. Every listener passes the exact View
    // tapped, so onViewClicked can tell each view by its id.
    view = Utils.findRequiredView(source, R.id.iv_youtube, "method 'onViewClicked'");
    viewIvYoutube = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_youtube, "method 'onViewClicked'");
    viewTvYoutube = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google, "method 'onViewClicked'");
    viewIvGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_google, "method 'onViewClicked'");
    viewTvGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ted, "method 'onViewClicked'");
    viewIvTed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ted, "method 'onViewClicked'");
    viewTvTed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_imob, "method 'onViewClicked'");
    viewIvImob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_imdb, "method 'onViewClicked'");
    viewTvImdb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last click target; unbind detaches its listener last as well.
    view = Utils.findRequiredView(source, R.id.cast_menu, "method 'onViewClicked'");
    viewCastMenu = view;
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
    // The target is copied locally and the field cleared before the activity's fields are nulled.
    WebHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity keeps no views after
    // unbinding.
    target.rvBookmarks = null;
    target.clTop = null;
    target.clSearch = null;
    target.mLlWebViewRoot = null;
    target.mLaCast = null;
    target.mIvWebBack = null;
    target.mIvConnect = null;
    target.mSearchGray = null;
    target.mEtSearch = null;
    target.mClBookmarks = null;
    target.mWebCollect = null;
    target.mIvRefresh = null;

    // Listeners are detached because each one captured the final target parameter. Leaving them
    // attached would keep the activity reachable from its views.
    viewLaCast.setOnClickListener(null);
    viewLaCast = null;
    viewIvWebBack.setOnClickListener(null);
    viewIvWebBack = null;
    viewIvConnect.setOnClickListener(null);
    viewIvConnect = null;
    viewSearchGray.setOnClickListener(null);
    viewSearchGray = null;
    viewIvWebCollect.setOnClickListener(null);
    viewIvWebCollect = null;
    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewIvYoutube.setOnClickListener(null);
    viewIvYoutube = null;
    viewTvYoutube.setOnClickListener(null);
    viewTvYoutube = null;
    viewIvGoogle.setOnClickListener(null);
    viewIvGoogle = null;
    viewTvGoogle.setOnClickListener(null);
    viewTvGoogle = null;
    viewIvTed.setOnClickListener(null);
    viewIvTed = null;
    viewTvTed.setOnClickListener(null);
    viewTvTed = null;
    viewIvImob.setOnClickListener(null);
    viewIvImob = null;
    viewTvImdb.setOnClickListener(null);
    viewTvImdb = null;
    viewCastMenu.setOnClickListener(null);
    viewCastMenu = null;
  }
}
