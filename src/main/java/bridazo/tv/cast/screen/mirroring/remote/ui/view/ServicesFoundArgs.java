package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

/** The arguments of remoteServicesFound. */
public final class ServicesFoundArgs implements Serializable {
    public static final FieldDescriptor DEVICE_FIELD = new FieldDescriptor("device", (byte) 12, (short) 1);
    public static final FieldDescriptor SERVICES_FIELD = new FieldDescriptor("services", (byte) 15, (short) 2);
    public static final FieldDescriptor COOKIE_FIELD = new FieldDescriptor("cookie", (byte) 11, (short) 3);
}
