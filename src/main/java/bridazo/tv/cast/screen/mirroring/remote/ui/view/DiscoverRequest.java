/*
 * Serializable request describing a discovery pass: whether to be discoverable, a timeout, and
 * which explorer ids to use. Its Thrift field descriptors fix each field's name, wire type and id.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;
import java.util.List;

public final class DiscoverRequest implements Serializable {
    public static final FieldDescriptor IS_DISCOVERABLE_FIELD = new FieldDescriptor("isDiscoverable", TType.BOOL, (short) 1);
    public static final FieldDescriptor TIMEOUT_FIELD = new FieldDescriptor("timeout", TType.I32, (short) 2);
    public static final FieldDescriptor EXPLORER_IDS_FIELD = new FieldDescriptor("explorerIds", TType.LIST, (short) 3);

    public boolean isDiscoverable;
    public int timeout;
    public List<String> explorerIds;

    /** Marks which primitive fields have been set. */
    public boolean[] flags = new boolean[2];

    public DiscoverRequest(boolean isDiscoverable, int timeout, List<String> explorerIds) {
        this.isDiscoverable = isDiscoverable;
        this.flags[0] = true;
        this.timeout = timeout;
        this.flags[1] = true;
        this.explorerIds = explorerIds;
    }
}
