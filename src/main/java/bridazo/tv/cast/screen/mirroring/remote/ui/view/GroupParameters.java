package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

/**
 * Parameters of a group on a curve, with the base point in several forms.
 */
public class GroupParameters implements Serializable {
    public final EllipticCurve curve;
    public final FieldValue base;
    public final FieldValue doubled;
    public final FieldValue publicPoint;

    public final GroupPoint identityP2;
    public final GroupPoint identityP3;
    public final GroupPoint identityPrecomp;

    /**
     * The three identity points are built only from the curve's zero and one, so they do not
     * depend on the base.
     */
    public GroupParameters(EllipticCurve curve, byte[] base, FieldValue publicPoint) {
        this.curve = curve;
        this.base = curve.fromBytes(base);
        // Derived once from the decoded base, as base plus base.
        doubled = this.base.add(this.base);
        this.publicPoint = publicPoint;
        FieldValue zero = curve.zero;
        FieldValue one = curve.one;
        identityP2 = GroupPoint.projective(this, zero, one, one);
        identityP3 = GroupPoint.extended(this, zero, one, one, zero);
        identityPrecomp = GroupPoint.precomputed(this, one, one, zero);
    }

    /**
     * Only ordinals 0, 1 and 3 map to a point. Every other form yields null, so callers must check
     * the result.
     */
    public GroupPoint identity(
            GroupPoint.Form form) {
        switch (form.ordinal()) {
            case 0:
                return identityP2;
            case 1:
                return identityP3;
            case 3:
                return identityPrecomp;
            default:
                return null;
        }
    }

    /**
     * doubled and the operation points are left out because they follow from curve and base.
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
            return base.equals(other.base) && publicPoint.equals(other.publicPoint);
        }
    }

    @Override
    public int hashCode() {
        return (curve.hashCode() ^ base.hashCode()) ^ publicPoint.hashCode();
    }
}
