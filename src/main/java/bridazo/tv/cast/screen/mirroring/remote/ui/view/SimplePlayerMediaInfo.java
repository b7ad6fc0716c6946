/*
 * Holds three optional string fields describing player media and fills them from a BinaryProtocol
 * stream laid out as a Thrift struct. read consumes field headers until a STOP marker, storing
 * fields 1 to 3 when they arrive as strings and skipping everything else. equals compares the
 * fields with null awareness, and toString prints all three.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;

public class SimplePlayerMediaInfo implements Serializable {
    public static final FieldDescriptor SOURCE_FIELD_DESC = new FieldDescriptor("source", TType.STRING, (short) 1);
    public static final FieldDescriptor METADATA_FIELD_DESC = new FieldDescriptor("metadata", TType.STRING, (short) 2);
    public static final FieldDescriptor EXTRA_FIELD_DESC = new FieldDescriptor("extra", TType.STRING, (short) 3);

    public String source;
    public String metadata;
    public String extra;

    public SimplePlayerMediaInfo() {
    }

    /**
     * Fields absent from the stream keep their current values, so reading into a reused instance
     * can leave earlier data in place.
     */
    public void read(BinaryProtocol iprot) {
        iprot.readStructBegin();

        while (true) {
            FieldDescriptor fieldDesc = iprot.readFieldBegin();

            // STOP ends the struct, so readStructEnd is called here and readFieldEnd is not, since
            // no field was opened.
            if (fieldDesc.type == TType.STOP) {
                iprot.readStructEnd();
                return;
            }
            short fieldId = fieldDesc.id;
            switch (fieldId) {
                case 1:
                    if (fieldDesc.type == TType.STRING) {
                        this.source = iprot.readString();
                    } else {
                        // When the field id matches but the type is not a string, the value is
                        // skipped and the field is left as it was.
                        ProtocolUtil.skip(iprot, fieldDesc.type, Integer.MAX_VALUE);
                    }
                    break;
                case 2:
                    if (fieldDesc.type == TType.STRING) {
                        this.metadata = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, fieldDesc.type, Integer.MAX_VALUE);
                    }
                    break;
                case 3:
                    if (fieldDesc.type == TType.STRING) {
                        this.extra = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, fieldDesc.type, Integer.MAX_VALUE);
                    }
                    break;
                // Unknown field ids are skipped rather than rejected.
                default:
                    ProtocolUtil.skip(iprot, fieldDesc.type, Integer.MAX_VALUE);
                    break;
            }

            // Closes every field opened by readFieldBegin, whether it was stored or skipped.
            iprot.readFieldEnd();
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else if (that instanceof SimplePlayerMediaInfo) {
            SimplePlayerMediaInfo other = (SimplePlayerMediaInfo) that;
            boolean this_present_source = this.source != null;
            boolean that_present_source = other.source != null;
            // Each field counts as equal when both sides are null or both hold equal strings; one
            // null and one set means unequal, so source null against "a" returns false.
            if (this_present_source || that_present_source) {
                if (!this_present_source || !that_present_source) {
                    return false;
                }

                if (!this.source.equals(other.source)) {
                    return false;
                }
            }

            boolean this_present_metadata = this.metadata != null;
            boolean that_present_metadata = other.metadata != null;
            if (this_present_metadata || that_present_metadata) {
                if (!this_present_metadata || !that_present_metadata) {
                    return false;
                }

                if (!this.metadata.equals(other.metadata)) {
                    return false;
                }
            }

            boolean this_present_extra = this.extra != null;
            boolean that_present_extra = other.extra != null;
            if (!this_present_extra && !that_present_extra) {
                return true;
            } else if (this_present_extra && that_present_extra) {
                return this.extra.equals(other.extra);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash is the same for every instance, which stays consistent with equals.
        return 0;
    }

    @Override
    public String toString() {
        // Output looks like SimplePlayerMediaInfo(source:a, metadata:null, extra:b), with null
        // fields written as null.
        StringBuffer sb = new StringBuffer("SimplePlayerMediaInfo(");
        sb.append("source:");
        if (this.source == null) {
            sb.append("null");
        } else {
            sb.append(this.source);
        }

        sb.append(", ");
        sb.append("metadata:");
        if (this.metadata == null) {
            sb.append("null");
        } else {
            sb.append(this.metadata);
        }

        sb.append(", ");
        sb.append("extra:");
        if (this.extra == null) {
            sb.append("null");
        } else {
            sb.append(this.extra);
        }

        sb.append(")");
        return sb.toString();
    }
}
