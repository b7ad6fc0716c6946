/*
 * Gives each job its own node list, created with the job; removeNode takes a handler node out of
 * that list.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A job that keeps its handler nodes in a node list. */
public class JobSupport implements Job {
    public final NodeList list = new NodeList();

    public void removeNode(HandlerNodeBase node) {
        list.nodes.remove(node);
    }
}
