package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Wrapper for the gradient colors. Contains the positions and the corresponding color codes
 */
public class GradientColors {

    public final float[] positions;

    public final int[] colors;

    /**
     * Both arrays are stored as given. positions[i] pairs with colors[i].
     */
    public GradientColors(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

}
