/*
 * Final class with no members, so it holds no state or behavior.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class EmptyRegistry {
}
