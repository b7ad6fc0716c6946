package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.Arrays;

/**
 * Passes only the first 25 bytes to the base class and keeps the full array.
 */
public final class TruncatedKeyBytes extends ByteKey {
    public final byte[] keyBytes;

    public TruncatedKeyBytes(final byte[] keyBytes) {
        // copyOfRange zero-pads arrays shorter than 25 bytes. getBytes returns the full array, not
        // the truncated copy.
        super(Arrays.copyOfRange(keyBytes, 0, 25));
        this.keyBytes = keyBytes;
    }

    @Override
    public final byte[] getBytes() {
        return keyBytes;
    }
}
