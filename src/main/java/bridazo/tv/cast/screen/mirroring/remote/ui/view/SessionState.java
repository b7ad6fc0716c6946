package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

/** A listener that the device service calls back: the id of its callback. */
public class SessionState implements Serializable {
    public String id;
    /** The hash-services store that this session hands out; not sent. */
    public transient SessionInfo info;

    public void read(ProtocolInput iprot) {
        iprot.readStructBegin();
        while (true) {
            FieldDescriptor field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                id = iprot.readString();
            } else {
                ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(ProtocolInput oprot) {
        StringBuilders.writeStructBegin("SessionState", oprot);
        oprot.writeString("id", (short) 1, id);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
