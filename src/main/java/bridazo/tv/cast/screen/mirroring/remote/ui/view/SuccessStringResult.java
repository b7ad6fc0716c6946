/*
 * Thrift result holder that declares a string field named success with field id 0.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

public final class SuccessStringResult implements Serializable {
    public static final FieldDescriptor SUCCESS_FIELD = new FieldDescriptor("success", TType.STRING, (short) 0);
}
