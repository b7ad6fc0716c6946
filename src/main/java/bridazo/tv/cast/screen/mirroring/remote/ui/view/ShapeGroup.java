/*
 * Holds what ShapeGroupParser.parseGroup read; name and items are null when the JSON had no "nm"
 * or "ks" key, and nothing here checks them.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A parsed shape: its name, index, path keyframes and whether it is hidden. */
public class ShapeGroup {
    public final String name;
    public final int index;
    public final ShapeItems items;
    public final boolean hidden;

    public ShapeGroup(String name, int index, ShapeItems items, boolean hidden) {
        this.name = name;
        this.index = index;
        this.items = items;
        this.hidden = hidden;
    }
}
