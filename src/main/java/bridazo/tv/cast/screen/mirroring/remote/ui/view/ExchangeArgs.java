package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

/** The arguments of exchangeDeviceServices. */
public final class ExchangeArgs implements Serializable {
    public static final FieldDescriptor ACCOUNT_FIELD = new FieldDescriptor("account", (byte) 12, (short) 1);
    public static final FieldDescriptor SERVER_ID_FIELD = new FieldDescriptor("serverId", (byte) 11, (short) 2);
}
