/*
 * Each constant carries a fixed int, with UNKNOWN as 0.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Kinds of device, by the int that Device.type holds. */
public enum DeviceType {
    UNKNOWN(0),
    WHISPER_CAST(1);

    /**
     * No lookup from an int back to a constant exists here.
     */
    public final int value;

    DeviceType(int value) {
        this.value = value;
    }
}
