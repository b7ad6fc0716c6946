/*
 * Wraps an eddsa Field and keeps its zero and one as FieldValues.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import net.i2p.crypto.eddsa.math.Field;

import java.io.Serializable;

/**
 * The finite field a curve is defined over.
 */
public class EllipticCurve implements Serializable {
    public final Field field;
    public final FieldValue zero;
    public final FieldValue one;

    public EllipticCurve(Field field) {
        this.field = field;
        // Built once here, so every caller shares the same zero and one objects.
        zero = new FieldValue(field.ZERO);
        one = new FieldValue(field.ONE);
    }

    /**
     * Decodes a field element from its encoding in the field.
     */
    public FieldValue fromBytes(byte[] bytes) {
        // The byte layout is the field's own.
        return new FieldValue(field.fromByteArray(bytes));
    }

    @Override
    public boolean equals(Object obj) {
        // Two curves are equal when their fields are equal, and hashCode follows the same field.
        return obj instanceof EllipticCurve && field.equals(((EllipticCurve) obj).field);
    }

    @Override
    public int hashCode() {
        return field.hashCode();
    }
}
