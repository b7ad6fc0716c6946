/*
 * Names the three Thrift fields of these arguments with their wire types and ids: a device struct
 * as 1, a services list as 2 and a cookie string as 3.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/** The arguments of remoteServicesFound. */
public final class ServicesFoundArgs implements Serializable {
    public static final FieldDescriptor DEVICE_FIELD = new FieldDescriptor("device", TType.STRUCT, (short) 1);
    public static final FieldDescriptor SERVICES_FIELD = new FieldDescriptor("services", TType.LIST, (short) 2);
    public static final FieldDescriptor COOKIE_FIELD = new FieldDescriptor("cookie", TType.STRING, (short) 3);
}
