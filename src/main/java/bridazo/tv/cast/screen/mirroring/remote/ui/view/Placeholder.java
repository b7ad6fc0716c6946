/*
 * Empty class with no fields or methods.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class Placeholder {
}
