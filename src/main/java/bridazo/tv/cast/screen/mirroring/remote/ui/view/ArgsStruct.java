package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** The argument struct of onStatusChanged: its string, int and bool fields by id. */
public class ArgsStruct implements Serializable {
    public final Map<Short, Object> fields = new LinkedHashMap<>();

    public void read(BinaryProtocol iprot) {
        iprot.readStruct(field -> {
            if (field.type == 11) {
                fields.put(field.id, iprot.readString());
            } else if (field.type == 8) {
                fields.put(field.id, iprot.readInt());
            } else if (field.type == 2) {
                fields.put(field.id, iprot.readBool());
            } else {
                return false;
            }
            return true;
        });
    }
}
