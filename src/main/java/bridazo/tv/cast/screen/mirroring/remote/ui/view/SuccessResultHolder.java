/*
 * Holds the Thrift field descriptor "success", a STRUCT field with id 0, which Thrift reserves for
 * a call's return value.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

public final class SuccessResultHolder implements Serializable {
  public static final FieldDescriptor SUCCESS_FIELD = new FieldDescriptor("success", TType.STRUCT, (short) 0);
}
