package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

public final class ResultFields implements Serializable {
    /**
     * Uses field id 0, the field from which the client reads reply results.
     */
    public static final FieldDescriptor SUCCESS = new FieldDescriptor("success", (byte) 15, (short) 0);
}
