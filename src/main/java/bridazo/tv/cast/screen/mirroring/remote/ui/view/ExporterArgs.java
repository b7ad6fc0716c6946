/*
 * Names the single Thrift field of the getDataExporterFor arguments: serverId, a string with field
 * id 1.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/** The arguments of getDataExporterFor. */
public final class ExporterArgs implements Serializable {
    public static final FieldDescriptor SERVER_ID_FIELD = new FieldDescriptor("serverId", TType.STRING, (short) 1);
}
