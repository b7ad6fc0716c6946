package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.Serializable;

/** An address at which a service is reached. */
public class Endpoint implements Serializable {
    public String uri;

    public void read(ProtocolInput iprot) {
        iprot.readStructBegin();
        while (true) {
            FieldDescriptor field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 11) {
                uri = iprot.readString();
            } else {
                ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(ProtocolInput oprot) {
        StringBuilders.writeStructBegin("Endpoint", oprot);
        oprot.writeString("uri", (short) 1, uri);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return uri;
    }
}
