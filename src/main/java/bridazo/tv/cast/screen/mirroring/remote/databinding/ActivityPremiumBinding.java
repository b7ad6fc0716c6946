/*
 * Implements ViewBinding with no fields; its one method, getRoot, returns null.
 */
package bridazo.tv.cast.screen.mirroring.remote.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPremiumBinding implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
