/*
 * An event carrying the removed node; toString prints it as Removed[node], using the node's own
 * toString.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class RemovedEvent {
    public final LinkedNode item;

    public RemovedEvent(LinkedNode item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return StringBuilders.create("Removed[").append(item).append(']').toString();
    }
}
