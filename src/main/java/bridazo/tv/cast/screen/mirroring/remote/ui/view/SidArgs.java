/*
 * Describes the single Thrift field of these arguments: a string named name with id 1.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/** The arguments of getDeviceServicesBySid. */
public final class SidArgs implements Serializable {
    public static final FieldDescriptor NAME_FIELD = new FieldDescriptor("name", TType.STRING, (short) 1);
}
