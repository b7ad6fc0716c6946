package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/** A transport that a service is offered on. */
public class TransportInfo implements Serializable {
    public String name;

    public void read(BinaryProtocol iprot) {
        iprot.readStruct(field -> {
            if (field.id == 1 && field.type == TType.STRING) {
                name = iprot.readString();
            } else {
                return false;
            }
            return true;
        });
    }

    public void write(BinaryProtocol oprot) {
        StringBuilders.writeStructBegin("TransportInfo", oprot);
        oprot.writeString("name", (short) 1, name);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return name;
    }
}
