/*
 * Combines Element and Content without adding any members of its own.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public interface Transport extends Element, Content {
}
