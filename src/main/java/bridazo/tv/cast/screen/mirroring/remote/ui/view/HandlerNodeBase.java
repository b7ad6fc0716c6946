package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The base of a job's handler nodes. */
public abstract class HandlerNodeBase extends LinkedNode {
}
