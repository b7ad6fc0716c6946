/*
 * Builds GroupParameters from the Ed25519 curve of the net.i2p EdDSA library and checks that
 * KeyPairSpec stores the negation of an extended base point. Points are in projective coordinates,
 * so they are compared by cross-multiplying with their Z values rather than field by field.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import net.i2p.crypto.eddsa.math.Curve;
import net.i2p.crypto.eddsa.math.GroupElement;
import net.i2p.crypto.eddsa.spec.EdDSANamedCurveTable;

import org.junit.Test;

/** KeyPairSpec derives the negation of its point on the Ed25519 group parameters. */
public class KeyPairSpecTest {

    private static final Curve ED25519 = EdDSANamedCurveTable.ED_25519_CURVE_SPEC.getCurve();
    private static final GroupParameters PARAMS = new GroupParameters(new EllipticCurve(ED25519.getField()),
            ED25519.getD().toByteArray(), new FieldValue(ED25519.getI()));

    private static FieldValue v(net.i2p.crypto.eddsa.math.FieldElement e) {
        return new FieldValue(e);
    }

    @Test
    public void derivedPointIsTheNegationOfTheBasePoint() {
        GroupElement b = EdDSANamedCurveTable.ED_25519_CURVE_SPEC.getB();
        GroupPoint base = GroupPoint.extended(PARAMS, v(b.getX()), v(b.getY()), v(b.getZ()), v(b.getT()));

        GroupPoint derived = new KeyPairSpec(base, new KeyParameters()).derived;

        assertEquals(GroupPoint.Form.P3, derived.form);
        // For -P = (-X : Y : Z), Y/Z must agree and X/Z must be opposite. That gives y·z' = y'·z
        // and x'·z + x·z' = 0.
        assertEquals(base.y.multiply(derived.z), derived.y.multiply(base.z));
        assertEquals(PARAMS.curve.zero, derived.x.multiply(base.z).add(base.x.multiply(derived.z)));
    }

    @Test
    public void onlyExtendedPointsAreAcceptedAndCompletedFormHasNoOperation() {
        // A projective P2 point is refused, and the identity lookup for the P1P1 form returns
        // null.
        GroupPoint p2 = GroupPoint.projective(PARAMS, PARAMS.curve.zero, PARAMS.curve.one, PARAMS.curve.one);
        assertThrows(UnsupportedOperationException.class, () -> new KeyPairSpec(p2, new KeyParameters()));
        assertNull(PARAMS.identity(GroupPoint.Form.P1P1));
    }
}
