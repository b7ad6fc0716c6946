/*
 * Client stubs for a remote device-service API over a binary message protocol. Each method writes
 * a CALL message tagged with the next sequence id, serializes its arguments as a struct, flushes,
 * then blocks reading the reply. An EXCEPTION reply is decoded and thrown, and a reply with
 * another sequence id fails with BAD_SEQUENCE_ID. Value-returning calls take their result from
 * field 0 or fail with MISSING_RESULT. All calls share the sequenceId counter and both protocols,
 * so one exchange must finish before the next begins or the sequence check fails.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TType;

import java.util.List;

/**
 * Implements both SessionService and DeviceServiceApi; the factory below hands it out as a
 * SessionService.
 */
public class DeviceServiceClient implements SessionService, DeviceServiceApi {
    /**
     * Replies are read from here; it may be the same object as outputProtocol_, as the factory
     * arranges.
     */
    public BinaryProtocol inputProtocol_;
    public BinaryProtocol outputProtocol_;
    /**
     * Starts at 0 and is pre-incremented per request, so the first call sends id 1 and its reply
     * must carry 1.
     */
    public int sequenceId;

    /**
     * Stores the two protocols as given; no I/O happens until a method is called.
     */
    public DeviceServiceClient(BinaryProtocol iprot, BinaryProtocol oprot) {
        inputProtocol_ = iprot;
        outputProtocol_ = oprot;
    }

    /**
     * Sends the session state and forceUpdate flag and returns once the reply has been read;
     * nothing from the reply is kept.
     */
    @Override
    public void registerUserListener(SessionState account, boolean forceUpdate) {
        try {
            outputProtocol_.writeMessageBegin(new MessageHeader("registerUserListener", TMessageType.CALL, ++sequenceId));
            RegisterArgs args = new RegisterArgs(account, forceUpdate);
            BinaryProtocol oprot = outputProtocol_;
            StringBuilders.writeStructBegin("registerUserListener_args", oprot);
            // A null session state is left out of the request struct entirely rather than written
            // as an empty field.
            if (args.sessionState != null) {
                oprot.writeFieldBegin(RegisterArgs.SESSION_STATE_FIELD);
                args.sessionState.write(oprot);
                oprot.writeFieldEnd();
            }
            // forceUpdate is primitive, so it is always written, even when false.
            oprot.writeFieldBegin(RegisterArgs.FORCE_UPDATE_FIELD);
            oprot.writeBool(args.forceUpdate);
            oprot.writeFieldEnd();
            // The stop marker tells the reader the argument struct has no more fields.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            outputProtocol_.writeMessageEnd();
            // Flushing sends any buffered request bytes before the read below waits for the reply.
            outputProtocol_.transport.flush();
            MessageHeader msg = inputProtocol_.readMessageBegin();
            // The exception body is read and the message closed before throwing, so the input is
            // left at the next message boundary.
            if (msg.type == TMessageType.EXCEPTION) {
                ApplicationException x = ApplicationException.read(inputProtocol_);
                inputProtocol_.readMessageEnd();
                throw x;
            }
            // Example: after two calls sequenceId is 2, so a reply tagged 1 belongs to an older
            // exchange and is rejected here.
            if (msg.sequenceId != sequenceId) {
                throw new ApplicationException(TApplicationException.BAD_SEQUENCE_ID, "registerUserListener failed: out of sequence response");
            }
            BinaryProtocol iprot = inputProtocol_;
            iprot.readStructBegin();
            // A void call's reply struct is drained field by field until STOP, skipping whatever
            // the server put in it.
            while (true) {
                FieldDescriptor field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                } else {
                    // Skips a field of any wire type, passing Integer.MAX_VALUE as the limit.
                    ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            inputProtocol_.readMessageEnd();
            return;
        } catch (Throwable e) {
            // Any Throwable from the exchange, including the ApplicationException thrown above,
            // ends here and propagates as the same object without wrapping.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Sends the bootstrap flag and returns the UserInfo found in reply field 0.
     */
    @Override
    public UserInfo getCurrentUserInfo(boolean bootstrap) {
        try {
            outputProtocol_.writeMessageBegin(new MessageHeader("getCurrentUserInfo", TMessageType.CALL, ++sequenceId));
            GetUserArgs args = new GetUserArgs(bootstrap);
            BinaryProtocol oprot = outputProtocol_;
            StringBuilders.writeStructBegin("getCurrentUserInfo_args", oprot);
            oprot.writeFieldBegin(GetUserArgs.BOOTSTRAP_FIELD);
            oprot.writeBool(args.bootstrap);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            outputProtocol_.writeMessageEnd();
            outputProtocol_.transport.flush();
            // The reply header is read first; its type and sequence id are checked before any of
            // the body is read.
            MessageHeader msg = inputProtocol_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                ApplicationException x = ApplicationException.read(inputProtocol_);
                inputProtocol_.readMessageEnd();
                throw x;
            }
            if (msg.sequenceId != sequenceId) {
                throw new ApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getCurrentUserInfo failed: out of sequence response");
            }
            // Stays null unless the reply carries field 0; the check after the loop uses that to
            // detect a missing result.
            UserInfo result = null;
            BinaryProtocol iprot = inputProtocol_;
            iprot.readStructBegin();
            while (true) {
                FieldDescriptor field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                } else if (field.id == 0 && field.type == TType.STRUCT) {
                    result = new UserInfo();
                    result.read(iprot);
                } else {
                    ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            inputProtocol_.readMessageEnd();
            // A reply with no field 0, such as one holding only STOP, ends in MISSING_RESULT
            // instead of returning null.
            if (result != null) {
                return result;
            }
            throw new ApplicationException(TApplicationException.MISSING_RESULT, "getCurrentUserInfo failed: unknown result");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Takes no arguments and returns the ServiceExchangeResult from reply field 0.
     */
    @Override
    public ServiceExchangeResult getDeviceServices() {
        try {
            outputProtocol_.writeMessageBegin(new MessageHeader("getDeviceServices", TMessageType.CALL, ++sequenceId));
            // The argument struct comes from writeEmptyStruct, with no argument fields written
            // here.
            StringBuilders.writeEmptyStruct("getDeviceServices_args", outputProtocol_);
            outputProtocol_.writeMessageEnd();
            outputProtocol_.transport.flush();
            MessageHeader msg = inputProtocol_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                ApplicationException x = ApplicationException.read(inputProtocol_);
                inputProtocol_.readMessageEnd();
                throw x;
            }
            if (msg.sequenceId != sequenceId) {
                throw new ApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDeviceServices failed: out of sequence response");
            }
            ServiceExchangeResult result = null;
            BinaryProtocol iprot = inputProtocol_;
            iprot.readStructBegin();
            while (true) {
                FieldDescriptor field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                } else if (field.id == 0 && field.type == TType.STRUCT) {
                    result = new ServiceExchangeResult();
                    result.read(iprot);
                } else {
                    ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            inputProtocol_.readMessageEnd();
            if (result != null) {
                return result;
            }
            throw new ApplicationException(TApplicationException.MISSING_RESULT, "getDeviceServices failed: unknown result");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Reports a device, a list of its services and a cookie, and returns once the reply has been
     * drained.
     */
    @Override
    public void remoteServicesFound(Device device, List<Service> data, String cookie) {
        try {
            outputProtocol_.writeMessageBegin(new MessageHeader("remoteServicesFound", TMessageType.CALL, ++sequenceId));
            BinaryProtocol oprot = outputProtocol_;
            StringBuilders.writeStructBegin("remoteServicesFound_args", oprot);
            if (device != null) {
                oprot.writeFieldBegin(ServicesFoundArgs.DEVICE_FIELD);
                device.write(oprot);
                oprot.writeFieldEnd();
            }
            // The list header carries element type STRUCT and the count: for three services it
            // says 3 and three structs follow. A null element would throw NullPointerException at
            // service.write.
            if (data != null) {
                oprot.writeFieldBegin(ServicesFoundArgs.SERVICES_FIELD);
                oprot.writeListBegin(new ListMarker(TType.STRUCT, data.size()));
                for (Service service : data) {
                    service.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            // A null cookie is omitted, so the server sees the field as absent.
            if (cookie != null) {
                oprot.writeFieldBegin(ServicesFoundArgs.COOKIE_FIELD);
                oprot.writeString(cookie);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            outputProtocol_.writeMessageEnd();
            outputProtocol_.transport.flush();
            MessageHeader msg = inputProtocol_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                ApplicationException x = ApplicationException.read(inputProtocol_);
                inputProtocol_.readMessageEnd();
                throw x;
            }
            if (msg.sequenceId != sequenceId) {
                throw new ApplicationException(TApplicationException.BAD_SEQUENCE_ID, "remoteServicesFound failed: out of sequence response");
            }
            BinaryProtocol iprot = inputProtocol_;
            iprot.readStructBegin();
            while (true) {
                FieldDescriptor field = iprot.readFieldBegin();
                // Unlike registerUserListener, this loop closes the struct and message itself and
                // returns directly when it meets STOP.
                if (field.type == TType.STOP) {
                    iprot.readStructEnd();
                    inputProtocol_.readMessageEnd();
                    return;
                }
                ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Asks for a local service by name and returns the Service in reply field 0.
     */
    @Override
    public Service getLocalService(String name) {
        try {
            outputProtocol_.writeMessageBegin(new MessageHeader("getLocalService", TMessageType.CALL, ++sequenceId));
            BinaryProtocol oprot = outputProtocol_;
            StringBuilders.writeStructBegin("getLocalService_args", oprot);
            // With a null name the request carries no fields at all, only the stop marker.
            if (name != null) {
                oprot.writeFieldBegin(LocalServiceArgs.NAME_FIELD);
                oprot.writeString(name);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            outputProtocol_.writeMessageEnd();
            outputProtocol_.transport.flush();
            MessageHeader msg = inputProtocol_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                ApplicationException x = ApplicationException.read(inputProtocol_);
                inputProtocol_.readMessageEnd();
                throw x;
            }
            if (msg.sequenceId != sequenceId) {
                throw new ApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getLocalService failed: out of sequence response");
            }
            Service result = null;
            BinaryProtocol iprot = inputProtocol_;
            iprot.readStructBegin();
            while (true) {
                FieldDescriptor field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                } else if (field.id == 0 && field.type == TType.STRUCT) {
                    result = new Service();
                    result.read(iprot);
                } else {
                    ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            inputProtocol_.readMessageEnd();
            if (result != null) {
                return result;
            }
            throw new ApplicationException(TApplicationException.MISSING_RESULT, "getLocalService failed: unknown result");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Sends the name under SidArgs' field descriptor and returns the ServiceExchangeResult from
     * reply field 0.
     */
    @Override
    public ServiceExchangeResult getDeviceServicesBySid(String name) {
        try {
            outputProtocol_.writeMessageBegin(new MessageHeader("getDeviceServicesBySid", TMessageType.CALL, ++sequenceId));
            BinaryProtocol oprot = outputProtocol_;
            StringBuilders.writeStructBegin("getDeviceServicesBySid_args", oprot);
            if (name != null) {
                oprot.writeFieldBegin(SidArgs.NAME_FIELD);
                oprot.writeString(name);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            outputProtocol_.writeMessageEnd();
            outputProtocol_.transport.flush();
            MessageHeader msg = inputProtocol_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                ApplicationException x = ApplicationException.read(inputProtocol_);
                inputProtocol_.readMessageEnd();
                throw x;
            }
            if (msg.sequenceId != sequenceId) {
                throw new ApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDeviceServicesBySid failed: out of sequence response");
            }
            ServiceExchangeResult result = null;
            BinaryProtocol iprot = inputProtocol_;
            iprot.readStructBegin();
            while (true) {
                FieldDescriptor field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                } else if (field.id == 0 && field.type == TType.STRUCT) {
                    result = new ServiceExchangeResult();
                    result.read(iprot);
                } else {
                    ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            inputProtocol_.readMessageEnd();
            if (result != null) {
                return result;
            }
            throw new ApplicationException(TApplicationException.MISSING_RESULT, "getDeviceServicesBySid failed: unknown result");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Sends a ServiceExchangeResult and a server id and returns the ServiceExchangeResult the
     * server replies with.
     */
    @Override
    public ServiceExchangeResult exchangeDeviceServices(ServiceExchangeResult account, String serverId) {
        try {
            outputProtocol_.writeMessageBegin(new MessageHeader("exchangeDeviceServices", TMessageType.CALL, ++sequenceId));
            BinaryProtocol oprot = outputProtocol_;
            StringBuilders.writeStructBegin("exchangeDeviceServices_args", oprot);
            // Each argument is written only when non-null, so passing both as null yields an empty
            // argument struct.
            if (account != null) {
                oprot.writeFieldBegin(ExchangeArgs.ACCOUNT_FIELD);
                account.write(oprot);
                oprot.writeFieldEnd();
            }
            if (serverId != null) {
                oprot.writeFieldBegin(ExchangeArgs.SERVER_ID_FIELD);
                oprot.writeString(serverId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            outputProtocol_.writeMessageEnd();
            outputProtocol_.transport.flush();
            MessageHeader msg = inputProtocol_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                ApplicationException x = ApplicationException.read(inputProtocol_);
                inputProtocol_.readMessageEnd();
                throw x;
            }
            if (msg.sequenceId != sequenceId) {
                throw new ApplicationException(TApplicationException.BAD_SEQUENCE_ID, "exchangeDeviceServices failed: out of sequence response");
            }
            ServiceExchangeResult result = null;
            BinaryProtocol iprot = inputProtocol_;
            iprot.readStructBegin();
            while (true) {
                FieldDescriptor field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                } else if (field.id == 0 && field.type == TType.STRUCT) {
                    result = new ServiceExchangeResult();
                    result.read(iprot);
                } else {
                    ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            inputProtocol_.readMessageEnd();
            if (result != null) {
                return result;
            }
            throw new ApplicationException(TApplicationException.MISSING_RESULT, "exchangeDeviceServices failed: unknown result");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Uses the same request layout as remoteServicesFound but under ServicesLostArgs' field
     * descriptors, and expects no result.
     */
    @Override
    public void remoteServicesLost(Device device, List<Service> data, String cookie) {
        try {
            outputProtocol_.writeMessageBegin(new MessageHeader("remoteServicesLost", TMessageType.CALL, ++sequenceId));
            BinaryProtocol oprot = outputProtocol_;
            StringBuilders.writeStructBegin("remoteServicesLost_args", oprot);
            if (device != null) {
                oprot.writeFieldBegin(ServicesLostArgs.DEVICE_FIELD);
                device.write(oprot);
                oprot.writeFieldEnd();
            }
            if (data != null) {
                oprot.writeFieldBegin(ServicesLostArgs.SERVICES_FIELD);
                oprot.writeListBegin(new ListMarker(TType.STRUCT, data.size()));
                for (Service service : data) {
                    service.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            if (cookie != null) {
                oprot.writeFieldBegin(ServicesLostArgs.COOKIE_FIELD);
                oprot.writeString(cookie);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            outputProtocol_.writeMessageEnd();
            outputProtocol_.transport.flush();
            MessageHeader msg = inputProtocol_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                ApplicationException x = ApplicationException.read(inputProtocol_);
                inputProtocol_.readMessageEnd();
                throw x;
            }
            if (msg.sequenceId != sequenceId) {
                throw new ApplicationException(TApplicationException.BAD_SEQUENCE_ID, "remoteServicesLost failed: out of sequence response");
            }
            BinaryProtocol iprot = inputProtocol_;
            iprot.readStructBegin();
            while (true) {
                FieldDescriptor field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    iprot.readStructEnd();
                    inputProtocol_.readMessageEnd();
                    return;
                }
                ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Sends the session state, omitted when null, and returns after draining the reply.
     */
    @Override
    public void deregisterUserListener(SessionState account) {
        try {
            outputProtocol_.writeMessageBegin(new MessageHeader("deregisterUserListener", TMessageType.CALL, ++sequenceId));
            BinaryProtocol oprot = outputProtocol_;
            StringBuilders.writeStructBegin("deregisterUserListener_args", oprot);
            if (account != null) {
                oprot.writeFieldBegin(DeregisterArgs.SESSION_STATE_FIELD);
                account.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            outputProtocol_.writeMessageEnd();
            outputProtocol_.transport.flush();
            MessageHeader msg = inputProtocol_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                ApplicationException x = ApplicationException.read(inputProtocol_);
                inputProtocol_.readMessageEnd();
                throw x;
            }
            if (msg.sequenceId != sequenceId) {
                throw new ApplicationException(TApplicationException.BAD_SEQUENCE_ID, "deregisterUserListener failed: out of sequence response");
            }
            BinaryProtocol iprot = inputProtocol_;
            iprot.readStructBegin();
            while (true) {
                FieldDescriptor field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    iprot.readStructEnd();
                    inputProtocol_.readMessageEnd();
                    return;
                }
                ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                iprot.readFieldEnd();
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Sends a server id and returns the SessionState from reply field 0.
     */
    @Override
    public SessionState getDataExporterFor(String serverId) {
        try {
            outputProtocol_.writeMessageBegin(new MessageHeader("getDataExporterFor", TMessageType.CALL, ++sequenceId));
            BinaryProtocol oprot = outputProtocol_;
            StringBuilders.writeStructBegin("getDataExporterFor_args", oprot);
            if (serverId != null) {
                oprot.writeFieldBegin(ExporterArgs.SERVER_ID_FIELD);
                oprot.writeString(serverId);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
            outputProtocol_.writeMessageEnd();
            outputProtocol_.transport.flush();
            MessageHeader msg = inputProtocol_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                ApplicationException x = ApplicationException.read(inputProtocol_);
                inputProtocol_.readMessageEnd();
                throw x;
            }
            if (msg.sequenceId != sequenceId) {
                throw new ApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getDataExporterFor failed: out of sequence response");
            }
            SessionState result = null;
            BinaryProtocol iprot = inputProtocol_;
            iprot.readStructBegin();
            while (true) {
                FieldDescriptor field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                } else if (field.id == 0 && field.type == TType.STRUCT) {
                    result = new SessionState();
                    result.read(iprot);
                } else {
                    ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            inputProtocol_.readMessageEnd();
            if (result != null) {
                return result;
            }
            throw new ApplicationException(TApplicationException.MISSING_RESULT, "getDataExporterFor failed: unknown result");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Takes no arguments and returns the Device decoded from reply field 0.
     */
    @Override
    public Device getFullDeviceInfo() {
        try {
            outputProtocol_.writeMessageBegin(new MessageHeader("getFullDeviceInfo", TMessageType.CALL, ++sequenceId));
            StringBuilders.writeEmptyStruct("getFullDeviceInfo_args", outputProtocol_);
            outputProtocol_.writeMessageEnd();
            outputProtocol_.transport.flush();
            MessageHeader msg = inputProtocol_.readMessageBegin();
            if (msg.type == TMessageType.EXCEPTION) {
                ApplicationException x = ApplicationException.read(inputProtocol_);
                inputProtocol_.readMessageEnd();
                throw x;
            }
            if (msg.sequenceId != sequenceId) {
                throw new ApplicationException(TApplicationException.BAD_SEQUENCE_ID, "getFullDeviceInfo failed: out of sequence response");
            }
            Device result = null;
            BinaryProtocol iprot = inputProtocol_;
            iprot.readStructBegin();
            while (true) {
                FieldDescriptor field = iprot.readFieldBegin();
                if (field.type == TType.STOP) {
                    break;
                } else if (field.id == 0 && field.type == TType.STRUCT) {
                    result = new Device();
                    result.read(iprot);
                } else {
                    ProtocolUtil.skip(iprot, field.type, Integer.MAX_VALUE);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            inputProtocol_.readMessageEnd();
            if (result != null) {
                return result;
            }
            throw new ApplicationException(TApplicationException.MISSING_RESULT, "getFullDeviceInfo failed: unknown result");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Builds clients from a single protocol object.
     */
    public static class DeviceServiceClientFactory implements ServiceClientFactory {
        @Override
        public SessionService create(BinaryProtocol prot) {
            // The same protocol serves for both reading and writing, so requests and replies share
            // one transport.
            return new DeviceServiceClient(prot, prot);
        }
    }
}
