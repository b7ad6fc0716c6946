/*
 * Handles one call per invocation, and reading or writing may also fail with the unchecked
 * ProtocolException.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Reads one call from in and writes its reply to out; false when the call could not be read. */
public interface Processor {
    boolean process(BinaryProtocol in, BinaryProtocol out) throws ProtocolException;
}
