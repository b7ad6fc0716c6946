/*
 * Marker interface that declares no methods.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public interface TransportFeature {
}
