package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

/**
 * Parameters of a twisted Edwards curve group: the curve constant d, 2d and sqrt(-1), and the
 * identity point in several forms.
 */
public class GroupParameters implements Serializable {
    public final EllipticCurve curve;
    public final FieldValue d;
    public final FieldValue d2;
    public final FieldValue sqrtMinusOne;

    public final GroupPoint identityP2;
    public final GroupPoint identityP3;
    public final GroupPoint identityPrecomp;

    /**
     * The three identity points are built only from the curve's zero and one, so they do not
     * depend on d.
     */
    public GroupParameters(EllipticCurve curve, byte[] d, FieldValue sqrtMinusOne) {
        this.curve = curve;
        this.d = curve.fromBytes(d);
        // Derived once from the decoded d, as d plus d.
        d2 = this.d.add(this.d);
        this.sqrtMinusOne = sqrtMinusOne;
        FieldValue zero = curve.zero;
        FieldValue one = curve.one;
        identityP2 = GroupPoint.projective(this, zero, one, one);
        identityP3 = GroupPoint.extended(this, zero, one, one, zero);
        identityPrecomp = GroupPoint.precomputed(this, one, one, zero);
    }

    /**
     * Only P2, P3 and PRECOMP map to a point. Every other form yields null, so callers must check
     * the result.
     */
    public GroupPoint identity(
            GroupPoint.Form form) {
        switch (form) {
            case P2:
                return identityP2;
            case P3:
                return identityP3;
            case PRECOMP:
                return identityPrecomp;
            default:
                return null;
        }
    }

    /**
     * d2 and the identity points are left out because they follow from curve and d.
     * hashCode uses the same three fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroupParameters)) {
            return false;
        }
        GroupParameters other = (GroupParameters) obj;
        if (!curve.equals(other.curve)) {
            return false;
        } else {
            return d.equals(other.d) && sqrtMinusOne.equals(other.sqrtMinusOne);
        }
    }

    @Override
    public int hashCode() {
        return (curve.hashCode() ^ d.hashCode()) ^ sqrtMinusOne.hashCode();
    }
}
