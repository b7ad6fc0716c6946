package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A node of a job's node list. */
public class LinkedNode {
}
