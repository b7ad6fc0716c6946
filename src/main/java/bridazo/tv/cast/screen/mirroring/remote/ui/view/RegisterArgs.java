/*
 * Holds the two arguments of a Thrift-style call, with a field descriptor giving each argument's
 * wire name, type and id.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/** The arguments of registerUserListener. */
public final class RegisterArgs implements Serializable {
    /**
     * Field 1 is the session state, sent as a struct.
     */
    public static final FieldDescriptor SESSION_STATE_FIELD = new FieldDescriptor("sessionState", TType.STRUCT, (short) 1);
    /**
     * Field 2 is a boolean; the descriptors only name ids and types, and the values live in the
     * fields below.
     */
    public static final FieldDescriptor FORCE_UPDATE_FIELD = new FieldDescriptor("forceUpdate", TType.BOOL, (short) 2);

    public SessionState sessionState;
    public boolean forceUpdate;

    public RegisterArgs(SessionState sessionState, boolean forceUpdate) {
        this.sessionState = sessionState;
        this.forceUpdate = forceUpdate;
    }
}
