/*
 * Exposes the generated styleable array so views can read the gradient color attributes by index.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import bridazo.tv.cast.screen.mirroring.remote.R;

/** The app's own view attributes: endColor is index 0 and startColor index 1. */
public class CustomAttrs {
    public static final int[] GradientColorTextView = R.styleable.GradientColorTextView;
}
