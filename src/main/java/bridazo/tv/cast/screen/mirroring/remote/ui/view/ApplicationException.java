package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class ApplicationException extends RpcException {

    public int type = 0;

    public static ApplicationException read(ProtocolInput iprot) {
        String message = null;
        int type = 0;
        iprot.readStructStart();

        while (true) {
            TypeDescriptor field = iprot.readFieldStart();
            byte fieldType = field.byteValue;
            short fieldId = field.shortValue;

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

    public void write(ProtocolInput oprot) {
        StructInfo struct = new StructInfo("TApplicationException");
        TypeDescriptor field = new TypeDescriptor();

        oprot.writeStructStart(struct);
        if (getMessage() != null) {
            field.byteValue = 11;
            field.shortValue = 1;
            oprot.writeFieldStart(field);
            oprot.writeString(getMessage());
            oprot.writeFieldEnd();
        }
        field.byteValue = 8;
        field.shortValue = 2;
        oprot.writeFieldStart(field);
        oprot.writeInt(type);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
