package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

public final class SuccessResultHolder implements Serializable {
  /**
   * Same descriptor as SuccessFieldHolder: field success, type code 12, id 0.
   */
  public static final FieldDescriptor SUCCESS_FIELD = new FieldDescriptor("success", (byte) 12, (short) 0);
}
