/*
 * Holds a list's element type code and element count in final fields, set once at construction.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A list's element type code and element count. */
public class ListMarker {
    public final byte elemType;
    public final int size;

    public ListMarker(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
