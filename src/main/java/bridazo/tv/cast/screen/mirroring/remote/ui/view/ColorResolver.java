package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import com.airbnb.lottie.utils.Utils;

public class ColorResolver {

    /** The scale of parsed sizes: the screen's density. */
    public static float resolve() {
        return Utils.dpScale();
    }
}
