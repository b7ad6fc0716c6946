/*
 * Holds an Android Context, a SettingsProvider and a map of ClientInstance objects keyed by
 * string. The map starts empty and is to be used only while holding this object's lock.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

import androidx.annotation.GuardedBy;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

public class ContextRegistry {
  @GuardedBy("this")
  public final Map<String, ClientInstance> instances;
  public final Context context;
  public final SettingsProvider settings;

  @VisibleForTesting(
    otherwise = VisibleForTesting.PACKAGE_PRIVATE
  )
  public ContextRegistry(Context context, SettingsProvider settings) {
    this.instances = new HashMap<>();
    this.context = context;
    this.settings = settings;
  }
}
