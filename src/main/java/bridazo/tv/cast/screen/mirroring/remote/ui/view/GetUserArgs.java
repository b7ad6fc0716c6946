/*
 * Holds the single argument of getCurrentUserInfo, the bootstrap flag, which is sent as a Thrift
 * bool with field id 1.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/** The arguments of getCurrentUserInfo. */
public final class GetUserArgs implements Serializable {
    public static final FieldDescriptor BOOTSTRAP_FIELD = new FieldDescriptor("bootstrap", TType.BOOL, (short) 1);

    public boolean bootstrap;

    public GetUserArgs(boolean bootstrap) {
        this.bootstrap = bootstrap;
    }
}
