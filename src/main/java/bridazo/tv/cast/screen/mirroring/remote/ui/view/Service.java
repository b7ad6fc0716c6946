/*
 * A Thrift-style struct. read walks the fields the protocol yields and keeps those whose id and
 * type match, and write emits fields in id order. toString doubles as the identity for equals and
 * hashCode. fieldsSet marks which of four fields were given, through setters or while reading;
 * write and toString consult it. The first seven fields are always written.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;
import java.util.List;

/**
 * A service that a device offers: its id, name and type, access level, security and flag bits,
 * version, and the protocols, endpoints, transports and port it is reached by.
 */
public class Service implements Serializable {
    public String id;
    public String name;
    public String serviceType;
    public int accessLevel;
    public int security;
    public int flags;
    public short version;
    public List<Protocol> protocols;
    public List<Endpoint> endpoints;
    public List<TransportInfo> transports;
    public short port;
    /** Which of endpoints, transports, protocols and port are set, in that order. */
    public boolean[] fieldsSet = new boolean[4];

    public void setEndpoints(List<Endpoint> endpoints) {
        this.endpoints = endpoints;
        fieldsSet[0] = true;
    }

    public void setTransports(List<TransportInfo> transports) {
        this.transports = transports;
        fieldsSet[1] = true;
    }

    public void setPort(short port) {
        this.port = port;
        // A primitive short cannot be null, so this flag alone tells set from unset; toString
        // prints unset while it is false.
        fieldsSet[3] = true;
    }

    public void read(BinaryProtocol iprot) {
        // The lambda returns true when it consumed the field, and false for an id or type it does
        // not handle, leaving that field to readStruct.
        iprot.readStruct(field -> {
            // Both id and type must match; for example, a field 1 arriving as an I32 falls through
            // to the false branch.
            if (field.id == 1 && field.type == TType.STRING) {
                id = iprot.readString();
            } else if (field.id == 2 && field.type == TType.STRING) {
                name = iprot.readString();
            } else if (field.id == 3 && field.type == TType.STRING) {
                serviceType = iprot.readString();
            } else if (field.id == 4 && field.type == TType.I32) {
                accessLevel = iprot.readInt();
            } else if (field.id == 5 && field.type == TType.I32) {
                security = iprot.readInt();
            } else if (field.id == 6 && field.type == TType.I32) {
                flags = iprot.readInt();
            } else if (field.id == 7 && field.type == TType.I16) {
                version = iprot.readI16();
            } else if (field.id == 8 && field.type == TType.LIST) {
                // Each element gets a fresh Protocol that is filled by its own read.
                protocols = iprot.readList(Protocol::new, Protocol::read);
                // Flagged inline because protocols has no setter.
                fieldsSet[2] = true;
            } else if (field.id == 9 && field.type == TType.LIST) {
                // Going through the setters marks fieldsSet, so write later sends back what was
                // read.
                setEndpoints(iprot.readList(Endpoint::new, Endpoint::read));
            } else if (field.id == 10 && field.type == TType.LIST) {
                setTransports(iprot.readList(TransportInfo::new, TransportInfo::read));
            } else if (field.id == 11 && field.type == TType.I16) {
                setPort(iprot.readI16());
            } else {
                return false;
            }
            return true;
        });
    }

    public void write(BinaryProtocol oprot) {
        StringBuilders.writeStructBegin("Service", oprot);
        oprot.writeString("id", (short) 1, id);
        oprot.writeString("name", (short) 2, name);
        oprot.writeString("serviceType", (short) 3, serviceType);
        oprot.writeInt("accessLevel", (short) 4, accessLevel);
        oprot.writeInt("security", (short) 5, security);
        oprot.writeInt("flags", (short) 6, flags);
        // Field 7 is written with an explicit begin and end around writeI16, and always, even when
        // version is 0.
        oprot.writeFieldBegin(new FieldDescriptor("version", TType.I16, (short) 7));
        oprot.writeI16(version);
        oprot.writeFieldEnd();
        // Each list is passed only when its flag is set and otherwise as null, whatever the field
        // itself holds.
        oprot.writeList("protocols", (short) 8, fieldsSet[2] ? protocols : null, Protocol::write);
        oprot.writeList("endpoints", (short) 9, fieldsSet[0] ? endpoints : null, Endpoint::write);
        oprot.writeList("transports", (short) 10, fieldsSet[1] ? transports : null, TransportInfo::write);
        // Port is written only when flagged, so an unset port is absent from the output rather
        // than sent as 0.
        if (fieldsSet[3]) {
            oprot.writeFieldBegin(new FieldDescriptor("port", TType.I16, (short) 11));
            oprot.writeI16(port);
            oprot.writeFieldEnd();
        }
        // The stop marker closes the field list before the struct end.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public boolean equals(Object that) {
        // Equality compares the full printed form, so every printed field must agree, lists
        // included as their toString prints them. Two services with unflagged ports compare equal
        // on port even if the stored values differ.
        return that instanceof Service && toString().equals(that.toString());
    }

    @Override
    public int hashCode() {
        // Hashing the same string keeps hashCode consistent with equals, at the cost of building
        // the string on each call.
        return toString().hashCode();
    }

    @Override
    public String toString() {
        // Null fields print as null and lists as their own toString; a service with only id "a"
        // set prints Service(id:a, name:null, ..., port:unset).
        return "Service(id:" + id + ", name:" + name + ", serviceType:" + serviceType + ", accessLevel:" + accessLevel
                + ", security:" + security + ", flags:" + flags + ", version:" + version + ", protocols:" + protocols
                + ", endpoints:" + endpoints + ", transports:" + transports + ", port:" + (fieldsSet[3] ? port : "unset") + ")";
    }
}
