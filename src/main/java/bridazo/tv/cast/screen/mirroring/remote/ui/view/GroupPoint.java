/*
 * Represents a point of a twisted Edwards group as a library GroupElement plus its coordinates as
 * FieldValues. The static builders turn curve parameters and FieldValues into a library point in
 * the chosen form. Each conversion builds a new GroupPoint from the library's result, so a point's
 * form never changes. Only precompute alters a point, by replacing its element with one that
 * carries multiplication tables.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import net.i2p.crypto.eddsa.math.Curve;
import net.i2p.crypto.eddsa.math.FieldElement;
import net.i2p.crypto.eddsa.math.GroupElement;

import java.io.Serializable;

/**
 * A point of the group on a curve, in one of the coordinate forms of twisted Edwards arithmetic:
 * projective (P2), extended (P3), completed (P1P1), precomputed (PRECOMP) and cached (CACHED).
 */
public class GroupPoint implements Serializable {
    /**
     * Each form maps one-to-one onto a library representation, and of passes that representation
     * to the library unchanged.
     */
    public enum Form {
        P2(GroupElement.Representation.P2),
        P3(GroupElement.Representation.P3),
        P1P1(GroupElement.Representation.P1P1),
        PRECOMP(GroupElement.Representation.PRECOMP),
        CACHED(GroupElement.Representation.CACHED);

        final GroupElement.Representation representation;

        Form(GroupElement.Representation representation) {
            this.representation = representation;
        }
    }

    public final GroupParameters curve;
    public final Form form;
    public final FieldValue x;
    public final FieldValue y;
    public final FieldValue z;
    public final FieldValue t;
    // The point in the curve library, with its tables of multiples once precompute has run.
    private GroupElement element;

    private GroupPoint(GroupParameters curve, Form form, GroupElement element) {
        this.curve = curve;
        this.form = form;
        this.element = element;
        // Coordinates are wrapped once, here. A coordinate passed as null, such as t for P2 and
        // PRECOMP, stays null.
        x = wrap(element.getX());
        y = wrap(element.getY());
        z = wrap(element.getZ());
        t = wrap(element.getT());
    }

    private static FieldValue wrap(FieldElement value) {
        return value == null ? null : new FieldValue(value);
    }

    private static FieldElement unwrap(FieldValue value) {
        return value == null ? null : value.element;
    }

    private static GroupPoint of(GroupParameters curve, Form form, FieldValue x, FieldValue y, FieldValue z, FieldValue t) {
        // A new library Curve is built on every call from the field, the byte encoding of d and
        // the square root of -1. Points made by separate calls therefore hold separate Curve
        // objects.
        Curve edwards = new Curve(curve.curve.field, curve.d.element.toByteArray(), curve.sqrtMinusOne.element);
        return new GroupPoint(curve, form, new GroupElement(edwards, form.representation,
                unwrap(x), unwrap(y), unwrap(z), unwrap(t)));
    }

    public static GroupPoint projective(GroupParameters curve, FieldValue x, FieldValue y, FieldValue z) {
        return of(curve, Form.P2, x, y, z, null);
    }

    public static GroupPoint extended(GroupParameters curve, FieldValue x, FieldValue y, FieldValue z, FieldValue t) {
        return of(curve, Form.P3, x, y, z, t);
    }

    /**
     * A point as (y + x, y - x, 2dxy).
     */
    public static GroupPoint precomputed(GroupParameters curve, FieldValue yPlusX, FieldValue yMinusX, FieldValue xy2d) {
        // The three precomputed values travel in the x, y and z slots, and no fourth coordinate is
        // given.
        return of(curve, Form.PRECOMP, yPlusX, yMinusX, xy2d, null);
    }

    public static GroupPoint fromCompleted(GroupParameters curve, FieldValue x, FieldValue y, FieldValue z, FieldValue t) {
        return of(curve, Form.P1P1, x, y, z, t);
    }

    /**
     * The point as (Y + X, Y - X, Z, 2dT); only from P3.
     */
    public GroupPoint toCached() {
        return new GroupPoint(curve, Form.CACHED, element.toCached());
    }

    /**
     * The point in extended coordinates; from P1P1 or P3.
     */
    public GroupPoint toExtended() {
        return new GroupPoint(curve, Form.P3, element.toP3());
    }

    /**
     * Builds the tables of multiples of this P3 point that scalar multiplication uses: the
     * double-scalar table, and with withSingle the single-scalar one too.
     */
    public void precompute(boolean withSingle) {
        if (withSingle) {
            // With withSingle, the point goes through its byte encoding and back. Without it, the
            // same coordinates are reused with Form.P3 and the form field is not checked. Either
            // way only element changes, and x, y, z and t keep the values wrapped at construction.
            element = new GroupElement(element.getCurve(), element.toByteArray(), true);
        } else {
            element = new GroupElement(element.getCurve(), Form.P3.representation,
                    element.getX(), element.getY(), element.getZ(), element.getT(), true);
        }
    }
}
