/*
 * View that measures to the full screen width and the status bar height. The height is computed
 * once into ScreenTracker.statusBarHeight while that value is -1. The resource is read through
 * reflection on the internal dimen class, using the large variant when ScreenTracker reports a
 * large status bar. On large screen layouts a height above 25dp becomes 0, and a failed or zero
 * lookup falls back to 25dp. Later measurements reuse the stored value without recomputing.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

import bridazo.tv.cast.screen.mirroring.remote.common.MyApp;

public class StatueHeight extends View {

  public StatueHeight(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width and resources come from the application context, not from the view's own context.
    int width = PrefUtils.getScreenWidth(MyApp.appContext);
    Context context = MyApp.appContext;
    if (ScreenTracker.statusBarHeight == -1) {
      // Look up the status bar height resource id through the internal dimen class
      Field field = null;
      Object dimenInstance = null;
      try {
        Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
        // An instance gives field.get a receiver. Any failure leaves the field or the instance
        // null, which skips the lookup below.
        dimenInstance = dimenClass.newInstance();
        if (ScreenTracker.isLargeStatusBar()) {
          try {
            field = dimenClass.getField("status_bar_height_large");
          } catch (Throwable e) {
            e.printStackTrace();
          }
        }
        // The normal field is used when no large variant was requested or when its lookup failed.
        if (field == null) {
          field = dimenClass.getField("status_bar_height");
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
      if (field != null && dimenInstance != null) {
        try {
          // The field holds a resource id, which is read through its string form and resolved to
          // pixels.
          int resId = Integer.parseInt(field.get(dimenInstance).toString());
          ScreenTracker.statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
      boolean isTablet;
      if (ScreenTracker.tabletChecked) {
        isTablet = ScreenTracker.isTablet;
      } else {
        // A large or xlarge layout counts as tablet, and the result is cached so it is checked
        // only once.
        isTablet = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        ScreenTracker.isTablet = isTablet;
        ScreenTracker.tabletChecked = true;
      }
      // For example, on a tablet at density 2, a 60px height exceeds 50px and becomes 0, which
      // also stops any recomputation.
      if (isTablet && ScreenTracker.statusBarHeight > PrefUtils.dpToPx(context, 25)) {
        ScreenTracker.statusBarHeight = 0;
      } else if (ScreenTracker.statusBarHeight <= 0) {
        // Fall back to 25dp
        float density = ScreenTracker.density;
        // This rounds density × 25 by adding 0.5; for example, 2.75 gives 69. A density of -1
        // means unknown, so dpToPx is used instead.
        ScreenTracker.statusBarHeight = density == -1.0F ? PrefUtils.dpToPx(context, 25) : (int) (density * 25.0F + 0.5F);
      }
    }
    setMeasuredDimension(width, ScreenTracker.statusBarHeight);
  }

}
