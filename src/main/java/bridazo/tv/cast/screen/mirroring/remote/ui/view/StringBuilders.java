package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Builds strings for the Java files that call Kotlin's string helpers. */
public final class StringBuilders {
    private StringBuilders() {
    }
}
