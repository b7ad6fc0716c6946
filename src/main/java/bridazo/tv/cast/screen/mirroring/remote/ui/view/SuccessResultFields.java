package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

public final class SuccessResultFields implements Serializable {
    /**
     * Descriptor for field id 0, named success; the byte is that field's type code.
     */
    public static final FieldDescriptor SUCCESS_FIELD = new FieldDescriptor("success", (byte) 15, (short) 0);
}
