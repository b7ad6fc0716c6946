/*
 * Contract for items that expose a label and an id and can be refreshed.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public interface Identifiable {

    void refresh();

    String getLabel();

    String getId();

}
