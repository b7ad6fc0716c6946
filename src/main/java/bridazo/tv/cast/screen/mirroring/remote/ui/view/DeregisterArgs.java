/*
 * Holds the Thrift descriptor of the call's single argument: a struct field named sessionState
 * with id 1.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/** The arguments of deregisterUserListener. */
public final class DeregisterArgs implements Serializable {
    public static final FieldDescriptor SESSION_STATE_FIELD = new FieldDescriptor("sessionState", TType.STRUCT, (short) 1);
}
