/*
 * Builds one component and looks up what it needs in a ComponentSource.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Makes a component from a container. */
public interface ComponentCreator {
    Object create(ComponentSource source);
}
