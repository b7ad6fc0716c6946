/*
 * Adds no members to BaseListener; it exists only as a distinct listener type.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public interface ClientListener extends BaseListener {
}
