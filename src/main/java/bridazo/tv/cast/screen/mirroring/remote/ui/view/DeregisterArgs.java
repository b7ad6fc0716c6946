package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

/** The arguments of deregisterUserListener. */
public final class DeregisterArgs implements Serializable {
    public static final FieldDescriptor SESSION_STATE_FIELD = new FieldDescriptor("sessionState", (byte) 12, (short) 1);
}
