/*
 * One method that builds a SessionService on top of a given binary protocol.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Makes a client of the device service over a protocol. */
public interface ServiceClientFactory {
    SessionService create(BinaryProtocol prot);
}
