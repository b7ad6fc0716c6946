/*
 * Final class with no fields or methods beyond the implicit constructor.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public final class ReservedHolder {
}
