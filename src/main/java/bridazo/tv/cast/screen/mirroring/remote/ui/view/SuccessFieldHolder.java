package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

public final class SuccessFieldHolder implements Serializable {
  /**
   * Describes the field success with type code 12 and id 0.
   */
  public static final FieldDescriptor SUCCESS_FIELD = new FieldDescriptor("success", (byte) 12, (short) 0);
}
