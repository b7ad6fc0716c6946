package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.graphics.Path;

public interface PathProvider extends DrawContent {
    Path getPath();
}
