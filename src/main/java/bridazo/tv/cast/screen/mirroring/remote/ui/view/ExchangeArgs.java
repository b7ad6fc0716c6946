/*
 * Names the two Thrift fields of the exchangeDeviceServices arguments: account is a struct with
 * field id 1, and serverId is a string with field id 2.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/** The arguments of exchangeDeviceServices. */
public final class ExchangeArgs implements Serializable {
    public static final FieldDescriptor ACCOUNT_FIELD = new FieldDescriptor("account", TType.STRUCT, (short) 1);
    public static final FieldDescriptor SERVER_ID_FIELD = new FieldDescriptor("serverId", TType.STRING, (short) 2);
}
