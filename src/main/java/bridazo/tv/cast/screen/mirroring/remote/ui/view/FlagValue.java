/*
 * Serializable int holder read through HasValue, with shared constants for 0 and the powers of two
 * 1 through 16; any other value needs the public constructor.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

public class FlagValue implements HasValue, Serializable {
    public static final FlagValue ZERO = new FlagValue(0);
    public static final FlagValue ONE = new FlagValue(1);
    public static final FlagValue TWO = new FlagValue(2);
    public static final FlagValue FOUR = new FlagValue(4);
    public static final FlagValue EIGHT = new FlagValue(8);
    public static final FlagValue SIXTEEN = new FlagValue(16);
    public final int value;

    public FlagValue(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
