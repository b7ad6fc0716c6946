/*
 * Builds a key spec from a point in P3 form. From that point it derives a second point: the
 * curve's identity in P3 form is combined with the cached form of the input through coordinate
 * products, the completed result is converted to extended form, and that point is then
 * precomputed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.security.spec.KeySpec;

/**
 * Key spec holding a curve point, a precomputed point derived from it and the key parameters.
 */
public class KeyPairSpec implements KeySpec {
    public final GroupPoint reduced;
    // Precomputed point derived from the reduced point
    public final GroupPoint derived;
    // Key pair specification
    public final KeyParameters parameters;

    public KeyPairSpec(GroupPoint reduced, KeyParameters parameters) {
        this.reduced = reduced;

        // Both the input and the identity must be in P3 form and the converted input must be
        // CACHED; otherwise an exception is thrown before derived and parameters are set.
        GroupPoint.Form reducedType = GroupPoint.Form.P3;
        if (reduced.form != reducedType) {
            throw new UnsupportedOperationException();
        }
        GroupPoint other = reduced.curve.identity(reducedType);
        GroupPoint sum = reduced.toCached();
        if (other.form != reducedType) {
            throw new UnsupportedOperationException();
        }
        if (sum.form != GroupPoint.Form.CACHED) {
            throw new IllegalArgumentException();
        }
        // The y+x and y−x sums of the identity are multiplied against the cached point's y and x,
        // and twice the z product is offset by the t product, giving the four completed
        // coordinates.
        FieldValue yPlusX = other.y.add(other.x);
        FieldValue yMinusX = other.y.subtract(other.x);
        FieldValue plusProduct = yPlusX.multiply(sum.y);
        FieldValue minusProduct = yMinusX.multiply(sum.x);
        FieldValue tProduct = sum.t.multiply(other.t);
        FieldValue zProduct = other.z.multiply(sum.z);
        FieldValue doubledZ = zProduct.add(zProduct);
        derived = GroupPoint.fromCompleted(other.curve,
                plusProduct.subtract(minusProduct),
                plusProduct.add(minusProduct),
                doubledZ.subtract(tProduct), doubledZ.add(tProduct))
                .toExtended();
        derived.precompute(false);
        this.parameters = parameters;

    }
}
