/*
 * Reads a Thrift struct through BinaryProtocol and keeps each string, i32 or bool field under its
 * field id, in arrival order.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** The argument struct of onStatusChanged: its string, int and bool fields by id. */
public class ArgsStruct implements Serializable {
    public final Map<Short, Object> fields = new LinkedHashMap<>();

    public void read(BinaryProtocol iprot) {
        iprot.readStruct(field -> {
            if (field.type == TType.STRING) {
                fields.put(field.id, iprot.readString());
            } else if (field.type == TType.I32) {
                fields.put(field.id, iprot.readInt());
            } else if (field.type == TType.BOOL) {
                fields.put(field.id, iprot.readBool());
            } else {
                // A field of any other type is not stored, and false hands it back to readStruct.
                return false;
            }
            return true;
        });
    }
}
