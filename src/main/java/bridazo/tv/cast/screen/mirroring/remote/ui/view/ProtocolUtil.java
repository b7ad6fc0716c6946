/*
 * Lets BinaryProtocol readers skip values they do not know by passing the wrapped protocol to
 * TProtocolUtil.skip.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TProtocolUtil;

/** Skips values that a reader does not know, through libthrift's TProtocolUtil. */
public final class ProtocolUtil {
    private ProtocolUtil() {
    }

    /** Skips one value of the given type code, nested values included, at most maxDepth deep. */
    public static void skip(BinaryProtocol in, byte type, int maxDepth) {
        // Runs inside BinaryProtocol.run, and the skip stops with an exception once the nesting
        // goes deeper than maxDepth.
        BinaryProtocol.run(() -> TProtocolUtil.skip(in.protocol, type, maxDepth));
    }
}
