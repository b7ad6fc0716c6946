/*
 * Declares an empty public class with no fields or methods.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class PlaceholderStub {
}
