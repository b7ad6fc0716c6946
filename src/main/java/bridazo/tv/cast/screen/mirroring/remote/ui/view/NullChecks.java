package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Kotlin's parameter and null checks, as the Java files call them. */
public final class NullChecks {
    private NullChecks() {
    }
}
