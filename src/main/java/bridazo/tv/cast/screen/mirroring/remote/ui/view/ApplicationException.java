/*
 * Reads and writes an application-level RPC error over a binary protocol, as a struct with a
 * string message in field 1 and an i32 type code in field 2. read walks the fields until a STOP
 * marker and skips any field whose id is unknown or whose wire type does not match, then builds
 * the exception. write always emits field 2 but emits field 1 only when a message is set.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

public class ApplicationException extends RpcException {

    /**
     * The type code carried in field 2 stays 0 when read finds no i32 field 2.
     */
    public int type = 0;

    public static ApplicationException read(BinaryProtocol iprot) {
        String message = null;
        int type = 0;
        iprot.readStructBegin();

        // The loop ends only on a STOP field, and readFieldEnd after each field keeps the protocol
        // in step with the stream.
        while (true) {
            FieldDescriptor field = iprot.readFieldBegin();
            byte fieldType = field.type;
            short fieldId = field.id;

            if (fieldType == TType.STOP) {
                break;
            }

            switch (fieldId) {
                case 1:
                    if (fieldType == TType.STRING) {
                        message = iprot.readString();
                    } else {
                        // A field 1 with a non-string wire type is skipped, so message stays null.
                        ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                    }
                    break;
                case 2:
                    if (fieldType == TType.I32) {
                        type = iprot.readInt();
                    } else {
                        ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                    }
                    break;
                default:
                    ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        return new ApplicationException(type, message);
    }

    public ApplicationException(int type, String message) {
        super(message);
        this.type = type;
    }

    public void write(BinaryProtocol oprot) {
        StructInfo struct = new StructInfo("TApplicationException");
        FieldDescriptor field = new FieldDescriptor();

        oprot.writeStructBegin(struct);
        // A null message leaves field 1 out entirely, so a reader on the other side gets a null
        // message back.
        if (getMessage() != null) {
            field.type = TType.STRING;
            field.id = 1;
            oprot.writeFieldBegin(field);
            oprot.writeString(getMessage());
            oprot.writeFieldEnd();
        }
        field.type = TType.I32;
        field.id = 2;
        oprot.writeFieldBegin(field);
        oprot.writeInt(type);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
