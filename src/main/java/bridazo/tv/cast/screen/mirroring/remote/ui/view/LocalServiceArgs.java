package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

/** The arguments of getLocalService. */
public final class LocalServiceArgs implements Serializable {
    public static final FieldDescriptor NAME_FIELD = new FieldDescriptor("name", (byte) 11, (short) 1);
}
