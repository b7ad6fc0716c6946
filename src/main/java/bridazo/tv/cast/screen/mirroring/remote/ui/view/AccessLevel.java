/*
 * Declares one constant, DEFAULT, with value 1, which getValue exposes for the HasValue interface.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The access-level bits of a service. */
public enum AccessLevel implements HasValue {
    DEFAULT(1);

    public final int value;

    AccessLevel(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
