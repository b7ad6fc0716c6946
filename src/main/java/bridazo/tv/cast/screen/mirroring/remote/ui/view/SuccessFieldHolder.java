/*
 * Holds the Thrift field descriptor "success", a STRUCT field with id 0, the id Thrift uses for a
 * call's return value.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

public final class SuccessFieldHolder implements Serializable {
  public static final FieldDescriptor SUCCESS_FIELD = new FieldDescriptor("success", TType.STRUCT, (short) 0);
}
