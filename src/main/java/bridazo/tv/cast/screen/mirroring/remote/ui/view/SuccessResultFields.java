/*
 * Serializable holder of the Thrift descriptor for a list-typed "success" field with id 0.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

public final class SuccessResultFields implements Serializable {
    public static final FieldDescriptor SUCCESS_FIELD = new FieldDescriptor("success", TType.LIST, (short) 0);
}
