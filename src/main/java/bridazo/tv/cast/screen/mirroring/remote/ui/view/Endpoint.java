/*
 * Carries one service URI and reads or writes it as a Thrift struct with a single string field.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

/** An address at which a service is reached. */
public class Endpoint implements Serializable {
    public String uri;

    public void read(BinaryProtocol iprot) {
        iprot.readStruct(field -> {
            // Field 1 is only taken when it is a string; any other field or type returns false to
            // readStruct.
            if (field.id == 1 && field.type == TType.STRING) {
                uri = iprot.readString();
            } else {
                return false;
            }
            return true;
        });
    }

    public void write(BinaryProtocol oprot) {
        StringBuilders.writeStructBegin("Endpoint", oprot);
        // A null uri is passed on to writeString as it is.
        oprot.writeString("uri", (short) 1, uri);
        // Field stop comes before struct end, matching the struct layout that read expects.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return uri;
    }
}
