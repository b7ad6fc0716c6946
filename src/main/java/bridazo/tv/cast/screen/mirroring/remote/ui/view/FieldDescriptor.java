/*
 * Describes one Thrift struct field by its name, wire type code and field id, as the argument
 * classes declare them.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

/** A struct field's name, type code and id; type 0 is the stop field that ends a struct. */
public class FieldDescriptor {
    public String name;
    public byte type;
    public short id;

    public FieldDescriptor() {
        // The no-argument form builds a stop descriptor with id 0.
        this("", TType.STOP, (short) 0);
    }

    public FieldDescriptor(String name, byte type, short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }
}
