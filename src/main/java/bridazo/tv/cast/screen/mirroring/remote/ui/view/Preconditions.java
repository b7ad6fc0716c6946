package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Argument and state checks that throw on a broken precondition. */
public final class Preconditions {
    private Preconditions() {
    }
}
