/*
 * Chooses a module source from two version numbers. A nonzero localVersion sets selection to -1;
 * otherwise a nonzero remoteVersion sets it to 1. When both are 0, selection keeps its default.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteLoader implements DynamiteModule.VersionPolicy {
   @Override
   public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versions) {
      DynamiteModule.VersionPolicy.SelectionResult loadResult = new DynamiteModule.VersionPolicy.SelectionResult();
      loadResult.localVersion = versions.b(context, moduleId);
      if (loadResult.localVersion != 0) {
         loadResult.selection = -1;
      } else {
         // The remote lookup happens only when the local version is 0.
         loadResult.remoteVersion = versions.a(context, moduleId, true);
         if (loadResult.remoteVersion != 0) {
            loadResult.selection = 1;
         }
      }

      return loadResult;
   }
}
