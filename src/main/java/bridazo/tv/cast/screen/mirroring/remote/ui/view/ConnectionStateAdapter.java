/*
 * Adds nothing to AdapterBase and only gives it a distinct type.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class ConnectionStateAdapter extends AdapterBase {
}
