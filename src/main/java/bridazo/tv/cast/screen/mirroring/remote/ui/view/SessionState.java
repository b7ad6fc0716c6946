/*
 * Carries a callback id that read and write move through BinaryProtocol as string field 1. The
 * HashServicesStore beside it is transient, so neither this format nor Java serialization carries
 * it.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/** A listener that the device service calls back: the id of its callback. */
public class SessionState implements Serializable {
    public String id;
    /** The hash-services store that this session hands out; not sent. */
    public transient HashServicesStore info;

    public void read(BinaryProtocol iprot) {
        iprot.readStruct(field -> {
            // Any field that is not a string with id 1 makes the callback return false, leaving
            // that field to readStruct.
            if (field.id == 1 && field.type == TType.STRING) {
                id = iprot.readString();
            } else {
                return false;
            }
            return true;
        });
    }

    public void write(BinaryProtocol oprot) {
        StringBuilders.writeStructBegin("SessionState", oprot);
        oprot.writeString("id", (short) 1, id);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
