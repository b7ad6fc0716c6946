/*
 * A Thrift-style struct for a network device, read and written through BinaryProtocol with field
 * ids 1 to 7 in declaration order. read fills only the fields whose id and type both match, while
 * write always emits all seven. Equality compares the full toString text, and hashing uses the
 * uuid alone.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;
import java.util.Objects;

/** A device on the network: its ids, name, DeviceType value, revision, SDK version and IPv4. */
public class Device implements Serializable {
    public String uuid;
    public String friendlyName;
    public int type;
    public String cdsId;
    public String revision;
    public int sdkVersion;
    public String address;

    public void read(BinaryProtocol iprot) {
        iprot.readStruct(field -> {
            if (field.id == 1 && field.type == TType.STRING) {
                uuid = iprot.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                friendlyName = iprot.readString();
            } else if (field.id == 3 && field.type == TType.I32) {
                type = iprot.readInt();
            } else if (field.id == 4 && field.type == TType.STRING) {
                cdsId = iprot.readString();
            } else if (field.id == 5 && field.type == TType.STRING) {
                revision = iprot.readString();
            } else if (field.id == 6 && field.type == TType.I32) {
                sdkVersion = iprot.readInt();
            } else if (field.id == 7 && field.type == TType.STRING) {
                address = iprot.readString();
            } else {
                // Returning false hands an unknown id, or a known id with the wrong type, back to
                // readStruct; such a field is never assigned here.
                return false;
            }
            return true;
        });
    }

    public void write(BinaryProtocol oprot) {
        StringBuilders.writeStructBegin("Device", oprot);
        oprot.writeString("uuid", (short) 1, uuid);
        oprot.writeString("friendlyName", (short) 2, friendlyName);
        oprot.writeInt("type", (short) 3, type);
        oprot.writeString("cdsId", (short) 4, cdsId);
        oprot.writeString("revision", (short) 5, revision);
        oprot.writeInt("sdkVersion", (short) 6, sdkVersion);
        oprot.writeString("address", (short) 7, address);
        // writeFieldStop marks the end of the fields before the struct is closed.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public boolean equals(Object that) {
        // Two devices are equal only when all seven fields print the same, so a device with the
        // same uuid but a new address is not equal.
        return that instanceof Device && toString().equals(that.toString());
    }

    @Override
    public int hashCode() {
        // Equal devices have the same toString and therefore the same uuid text, which keeps
        // hashCode consistent with equals; devices that differ only in other fields share a hash.
        return Objects.hashCode(uuid);
    }

    @Override
    public String toString() {
        return "Device(uuid:" + uuid + ", friendlyName:" + friendlyName + ", type:" + type + ", cdsId:" + cdsId
                + ", revision:" + revision + ", sdkVersion:" + sdkVersion + ", address:" + address + ")";
    }
}
