package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/** The current user: id and name. */
public class UserInfo implements Serializable {
    public String id;
    public String name;

    public void read(BinaryProtocol iprot) {
        iprot.readStruct(field -> {
            if (field.id == 1 && field.type == TType.STRING) {
                id = iprot.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                name = iprot.readString();
            } else {
                return false;
            }
            return true;
        });
    }
}
