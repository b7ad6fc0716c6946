/*
 * Base event that keeps its source through EventObject and clones itself by casting to
 * CloneableEvent. A subclass that is not a CloneableEvent therefore gets ClassCastException from
 * clone.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.EventObject;

/**
 * Represents an event object
 */
public abstract class EventBase extends EventObject implements Cloneable {
    public EventBase(Object source) {
        super(source);
    }

    @Override
    public Object clone() {
        return ((CloneableEvent) this).clone();
    }
}
