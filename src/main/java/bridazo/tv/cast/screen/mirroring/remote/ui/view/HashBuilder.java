/*
 * Builds a hash from seed 17 and multiplier 37, and each appended part does hash = hash * 37 +
 * part. Because of this, the order of appends changes the result, and int overflow simply wraps.
 * Arrays are flattened element by element, and nested Object arrays are handled recursively. For
 * example, a new builder given appendInt(5) holds 17 * 37 + 5 = 634.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Class to assist with hash code generation
 */
public class HashBuilder {


    public final int multiplier;

    public int hash = 0;

    public HashBuilder() {
        super();
        this.multiplier = 37;
        this.hash = 17;
    }

    public HashBuilder appendInt(int value) {
        hash = hash * multiplier + value;
        return this;
    }

    public HashBuilder appendShort(short value) {
        hash = hash * multiplier + value;
        return this;
    }

    public HashBuilder appendBoolean(boolean value) {
        // true adds 0 and false adds 1, but both still multiply the running hash.
        hash = hash * multiplier + (value ? 0 : 1);
        return this;
    }

    public HashBuilder append(Object value) {
        if (value == null) {
            // null adds nothing but still multiplies, so a null still shifts the positions of
            // later values.
            hash = hash * multiplier;
        } else if (value.getClass().isArray()) {
            if (value instanceof long[]) {
                for (final long element : (long[]) value) {
                    // Each long is folded to an int by XOR-ing its upper 32 bits into its lower
                    // ones.
                    hash = hash * multiplier + (int) (element ^ (element >> 32));
                }
            } else if (value instanceof int[]) {
                for (final int element : (int[]) value) {
                    appendInt(element);
                }
            } else if (value instanceof short[]) {
                for (final short element : (short[]) value) {
                    appendShort(element);
                }
            } else if (value instanceof char[]) {
                for (final char element : (char[]) value) {
                    hash = hash * multiplier + element;
                }

            } else if (value instanceof byte[]) {
                for (final byte element : (byte[]) value) {
                    hash = hash * multiplier + element;
                }

            } else if (value instanceof double[]) {
                for (final double element : (double[]) value) {
                    // Doubles and floats are hashed by bit pattern, so 0.0 and -0.0 give different
                    // results.
                    long bits = Double.doubleToLongBits(element);
                    hash = hash * multiplier + (int) (bits ^ (bits >> 32));
                }

            } else if (value instanceof float[]) {
                for (final float element : (float[]) value) {
                    hash = hash * multiplier + Float.floatToIntBits(element);
                }

            } else if (value instanceof boolean[]) {
                for (final boolean element : (boolean[]) value) {
                    appendBoolean(element);
                }
            } else {
                // Any other array, including String[] or int[][], is treated as Object[] and each
                // element is appended recursively. An empty array of any type leaves the hash
                // unchanged.
                for (final Object element : (Object[]) value) {
                    append(element);
                }
            }
        } else {
            hash = hash * multiplier + value.hashCode();
        }

        return this;
    }
    @Override
    public int hashCode() {
        // Returns the accumulated value, so two builders fed the same sequence report equal
        // hashes.
        return hash;
    }

}
