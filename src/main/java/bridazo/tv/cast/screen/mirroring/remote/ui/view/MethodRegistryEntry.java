/*
 * Groups the status listeners of one key in a copy-on-write list, so the list can be iterated
 * while listeners are added or removed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of one status key. */
public class MethodRegistryEntry {
    public final List<StatusListener> listeners = new CopyOnWriteArrayList<>();

    /** The status that the listeners get: the argument struct's fields by id, or null. */
    public Object resolve(ArgsStruct args) {
        return args == null ? null : args.fields;
    }
}
