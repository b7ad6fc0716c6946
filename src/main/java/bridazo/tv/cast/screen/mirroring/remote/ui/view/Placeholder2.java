package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/**
 * Empty class with no members or behaviour.
 */
public final class Placeholder2 {
}
