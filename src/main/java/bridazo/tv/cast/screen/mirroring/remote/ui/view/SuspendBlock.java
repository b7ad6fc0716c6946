package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** The base of a block of work that can be suspended. */
public abstract class SuspendBlock {
}
