package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class ApplicationException extends RpcException {

    public int type = 0;

    public static ApplicationException read(BinaryProtocol iprot) {
        String message = null;
        int type = 0;
        iprot.readStructBegin();

        while (true) {
            FieldDescriptor field = iprot.readFieldBegin();
            byte fieldType = field.type;
            short fieldId = field.id;

            if (fieldType == 0) {
                break;
            }

            switch (fieldId) {
                case 1:
                    if (fieldType == 11) {
                        message = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, fieldType, Integer.MAX_VALUE);
                    }
                    break;
                case 2:
                    if (fieldType == 8) {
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
        if (getMessage() != null) {
            field.type = 11;
            field.id = 1;
            oprot.writeFieldBegin(field);
            oprot.writeString(getMessage());
            oprot.writeFieldEnd();
        }
        field.type = 8;
        field.id = 2;
        oprot.writeFieldBegin(field);
        oprot.writeInt(type);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
