/*
 * Holds the descriptor for a reply's success value: a list-typed field with id 0.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

public final class ResultFields implements Serializable {
    public static final FieldDescriptor SUCCESS = new FieldDescriptor("success", TType.LIST, (short) 0);
}
