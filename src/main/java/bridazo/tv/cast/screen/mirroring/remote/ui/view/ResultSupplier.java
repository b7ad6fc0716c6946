/*
 * A marker type for T that adds no members to TypeMarker.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public interface ResultSupplier<T> extends TypeMarker {
}
