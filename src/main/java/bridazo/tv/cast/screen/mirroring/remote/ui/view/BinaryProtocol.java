/*
 * Every read and write forwards to one TBinaryProtocol, converting between this code's
 * MessageHeader, FieldDescriptor, ListMarker and StructInfo and libthrift's TMessage, TField,
 * TList and TStruct. call and run turn each checked TException into a ProtocolException, and
 * Adapter hands libthrift's transport calls to the ByteTransport. On top of the primitive calls,
 * readStruct, readList, writeList and the field helpers keep the binary order: field begin, value,
 * field end, and for reading, a stop field that closes the struct.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.TConfiguration;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TEndpointTransport;
import org.apache.thrift.transport.TTransportException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Thrift's binary encoding over a ByteTransport, through libthrift's TBinaryProtocol. A bad or
 * cut message and a failed transport are both ProtocolException.
 */
public class BinaryProtocol {
    public final ByteTransport transport;
    /**
     * Made once in the constructor and used by every read and write.
     */
    final TBinaryProtocol protocol;

    public BinaryProtocol(ByteTransport transport) {
        this.transport = transport;
        // Making the Adapter can throw TTransportException, so construction also goes through
        // call.
        this.protocol = call(() -> new TBinaryProtocol(new Adapter(transport)));
    }

    public MessageHeader readMessageBegin() {
        TMessage message = call(protocol::readMessageBegin);
        return new MessageHeader(message.name, message.type, message.seqid);
    }

    public void readMessageEnd() {
        run(protocol::readMessageEnd);
    }

    public void readStructBegin() {
        // The struct name is not kept, because binary encoding does not carry it.
        call(protocol::readStructBegin);
    }

    public void readStructEnd() {
        run(protocol::readStructEnd);
    }

    public FieldDescriptor readFieldBegin() {
        TField field = call(protocol::readFieldBegin);
        // The name comes back empty in binary encoding; only the type and id come from the wire.
        return new FieldDescriptor(field.name, field.type, field.id);
    }

    public void readFieldEnd() {
        run(protocol::readFieldEnd);
    }

    public ListMarker readListBegin() {
        TList list = call(protocol::readListBegin);
        return new ListMarker(list.elemType, list.size);
    }

    public void readListEnd() {
        run(protocol::readListEnd);
    }

    public String readString() {
        return call(protocol::readString);
    }

    public boolean readBool() {
        return call(protocol::readBool);
    }

    public short readI16() {
        return call(protocol::readI16);
    }

    public int readInt() {
        return call(protocol::readI32);
    }

    public long readI64() {
        return call(protocol::readI64);
    }

    public void writeMessageBegin(MessageHeader header) {
        run(() -> protocol.writeMessageBegin(new TMessage(header.name, header.type, header.sequenceId)));
    }

    public void writeMessageEnd() {
        run(protocol::writeMessageEnd);
    }

    public void writeStructBegin(StructInfo struct) {
        // Binary encoding writes nothing for a struct begin, so the name matters only to other
        // protocols.
        run(() -> protocol.writeStructBegin(new TStruct(struct.name)));
    }

    public void writeStructEnd() {
        run(protocol::writeStructEnd);
    }

    public void writeFieldBegin(FieldDescriptor field) {
        run(() -> protocol.writeFieldBegin(new TField(field.name, field.type, field.id)));
    }

    public void writeFieldEnd() {
        run(protocol::writeFieldEnd);
    }

    public void writeFieldStop() {
        // Ends a struct's field list; readStruct stops at the matching STOP type.
        run(protocol::writeFieldStop);
    }

    public void writeListBegin(ListMarker list) {
        run(() -> protocol.writeListBegin(new TList(list.elemType, list.size)));
    }

    public void writeListEnd() {
        run(protocol::writeListEnd);
    }

    public void writeString(String value) {
        run(() -> protocol.writeString(value));
    }

    public void writeBool(boolean value) {
        run(() -> protocol.writeBool(value));
    }

    public void writeI16(short value) {
        run(() -> protocol.writeI16(value));
    }

    public void writeInt(int value) {
        run(() -> protocol.writeI32(value));
    }

    public void writeI64(long value) {
        run(() -> protocol.writeI64(value));
    }

    /** Writes a string field, left out when the value is null. */
    void writeString(String name, short id, String value) {
        // A null value writes no field at all, so the reader sees the field as absent.
        if (value != null) {
            writeFieldBegin(new FieldDescriptor(name, TType.STRING, id));
            writeString(value);
            writeFieldEnd();
        }
    }

    /**
     * Always written, since a primitive int has no absent value.
     */
    void writeInt(String name, short id, int value) {
        writeFieldBegin(new FieldDescriptor(name, TType.I32, id));
        writeInt(value);
        writeFieldEnd();
    }

    /**
     * Reads a struct's fields up to its stop field. The reader reads a field it knows and answers
     * true; any other field is skipped.
     */
    void readStruct(Predicate<FieldDescriptor> reader) {
        readStructBegin();
        // Each field is read as begin, body and end until a field of type STOP, which gets no end
        // call.
        for (FieldDescriptor field = readFieldBegin(); field.type != TType.STOP; field = readFieldBegin()) {
            if (!reader.test(field)) {
                // Fields the reader declines are skipped by type, so an unknown id does not derail
                // the reading of later fields.
                ProtocolUtil.skip(this, field.type, Integer.MAX_VALUE);
            }
            readFieldEnd();
        }
        readStructEnd();
    }

    /** Reads a list of structs, each made by make and read by read. */
    <T> List<T> readList(Supplier<T> make, BiConsumer<T, BinaryProtocol> read) {
        ListMarker list = readListBegin();
        List<T> items = new ArrayList<>();
        // Runs list.size times, taken from the header; a size of 0 gives an empty list and still
        // reads the end.
        for (int i = 0; i < list.size; i++) {
            T item = make.get();
            read.accept(item, this);
            items.add(item);
        }
        readListEnd();
        return items;
    }

    /** Writes a list field of structs, left out when the list is null. */
    <T> void writeList(String name, short id, List<T> items, BiConsumer<T, BinaryProtocol> write) {
        if (items != null) {
            writeFieldBegin(new FieldDescriptor(name, TType.LIST, id));
            // Declared as a list of STRUCT, so write must encode each item as a struct.
            writeListBegin(new ListMarker(TType.STRUCT, items.size()));
            for (T item : items) {
                write.accept(item, this);
            }
            writeListEnd();
            writeFieldEnd();
        }
    }

    interface Call<T> {
        T get() throws TException;
    }

    interface Step {
        void run() throws TException;
    }

    /**
     * TTransportException is a TException too, so transport failures surface as ProtocolException
     * with the same message and cause.
     */
    static <T> T call(Call<T> call) {
        try {
            return call.get();
        } catch (TException e) {
            throw new ProtocolException(e.getMessage(), e);
        }
    }

    static void run(Step step) {
        // Adapts a void step to call by answering null.
        call(() -> {
            step.run();
            return null;
        });
    }

    /** libthrift's transport side, reading, writing and flushing through the ByteTransport. */
    static class Adapter extends TEndpointTransport {
        final ByteTransport transport;

        Adapter(ByteTransport transport) throws TTransportException {
            // The base class requires a configuration, and a default TConfiguration is given.
            super(new TConfiguration());
            this.transport = transport;
        }

        @Override
        public boolean isOpen() {
            return transport.isOpen();
        }

        @Override
        public void open() throws TTransportException {
            try {
                transport.open();
            } catch (TransportException e) {
                // Keeps the ByteTransport error's type as the TTransportException type and the
                // original error as its cause.
                throw new TTransportException(e.type, e);
            }
        }

        @Override
        public void close() {
            transport.close();
        }

        @Override
        public int read(byte[] buf, int off, int len) {
            // libthrift's readAll calls this repeatedly until it has the requested length, so a
            // short read is allowed, while a return of 0 or less makes readAll fail.
            return transport.read(buf, off, len);
        }

        @Override
        public void write(byte[] buf, int off, int len) {
            transport.write(buf, off, len);
        }

        @Override
        public void flush() {
            // Reaches the ByteTransport only when libthrift's flush is called; the protocol's
            // writes alone do not flush.
            transport.flush();
        }
    }
}
