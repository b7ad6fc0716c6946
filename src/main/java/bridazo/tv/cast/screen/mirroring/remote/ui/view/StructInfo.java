package bridazo.tv.cast.screen.mirroring.remote.ui.view;

/** A struct's name, as written before its fields. */
public class StructInfo {
    public final String name;

    public StructInfo(String name) {
        this.name = name;
    }
}
