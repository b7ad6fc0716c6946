/*
 * Commits an editor's changes with apply, which returns before the disk write finishes.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.SharedPreferences;

public class PrefsEditorUtils {
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
