/*
 * Implements ViewBinding with no view fields; getRoot returns a null value, not a view.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PopVideoResolutionBinding implements ViewBinding {
  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    return null;
  }
}
