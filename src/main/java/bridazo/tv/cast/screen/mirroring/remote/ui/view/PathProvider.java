/*
 * Lottie content that can also supply its outline as an Android Path.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

public interface PathProvider extends Content {
    Path getPath();
}
