/*
 * Each call on the synchronized list locks it, but iterating over it requires locking the list by
 * hand.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The list of a job's nodes. */
public final class NodeList {
    public final List<LinkedNode> nodes = Collections.synchronizedList(new ArrayList<>());
}
