/*
 * A two-field Thrift-style struct read and written through BinaryProtocol: field 1 is a Device
 * struct, and field 2 is a list of Services, each read with Service.read.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.protocol.TType;

import java.io.Serializable;
import java.util.List;

/** A device and the services it offers. */
public class ServiceExchangeResult implements Serializable {
    public Device device;
    public List<Service> services;

    public void read(BinaryProtocol iprot) {
        iprot.readStruct(field -> {
            if (field.id == 1 && field.type == TType.STRUCT) {
                // A fresh Device is made for each field 1 seen, so if the field repeats, the last
                // one wins.
                device = new Device();
                device.read(iprot);
            } else if (field.id == 2 && field.type == TType.LIST) {
                services = iprot.readList(Service::new, Service::read);
            } else {
                // Unknown ids or mismatched types return false, leaving those fields to
                // readStruct.
                return false;
            }
            return true;
        });
    }

    public void write(BinaryProtocol oprot) {
        StringBuilders.writeStructBegin("ServiceExchangeResult", oprot);
        // A null device is left out of the output entirely, while services is always handed to
        // writeList, even when null.
        if (device != null) {
            oprot.writeFieldBegin(new FieldDescriptor("device", TType.STRUCT, (short) 1));
            device.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeList("services", (short) 2, services, Service::write);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
