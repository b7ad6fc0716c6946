/*
 * A single-method source of a Service description.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** Gives the description of a service. */
public interface DescriptionProvider {
    Service getDescription();
}
