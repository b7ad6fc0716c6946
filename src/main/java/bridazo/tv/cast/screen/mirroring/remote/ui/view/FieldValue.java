/*
 * Wraps the curve library's FieldElement so that field arithmetic can be written on FieldValue.
 * add, subtract and multiply each wrap the library's result in a new FieldValue, and the final
 * element field of this object is never reassigned.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import net.i2p.crypto.eddsa.math.FieldElement;

import java.io.Serializable;

/**
 * An element of a curve's field.
 */
public class FieldValue implements Serializable {
    public final FieldElement element;

    public FieldValue(FieldElement element) {
        this.element = element;
    }

    public FieldValue add(FieldValue other) {
        return new FieldValue(element.add(other.element));
    }

    public FieldValue subtract(FieldValue other) {
        return new FieldValue(element.subtract(other.element));
    }

    public FieldValue multiply(FieldValue other) {
        return new FieldValue(element.multiply(other.element));
    }

    /**
     * Two values are equal when their library elements are equal. hashCode uses the same element,
     * so equal values hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof FieldValue && element.equals(((FieldValue) obj).element);
    }

    @Override
    public int hashCode() {
        return element.hashCode();
    }
}
