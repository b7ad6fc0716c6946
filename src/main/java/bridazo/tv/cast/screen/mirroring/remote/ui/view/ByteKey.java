/*
 * Wraps a byte array, and getBytes returns that same array reference without copying it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Key material held as its bytes.
 */
public class ByteKey {
    private final byte[] bytes;

    public ByteKey(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
