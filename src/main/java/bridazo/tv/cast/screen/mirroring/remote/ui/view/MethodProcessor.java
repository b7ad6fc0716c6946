/*
 * Thrift processor that serves one method, "onStatusChanged". It reads a key, an args struct and a
 * timestamp, looks the key up in HandlerRegistry and passes the resolved args and timestamp to
 * each registered listener. Any other method name has its arguments skipped and gets an
 * UNKNOWN_METHOD exception reply. A ProtocolException gets a PROTOCOL_ERROR reply, and process
 * then returns false.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TType;

import java.util.Iterator;

public class MethodProcessor<I extends MethodHandler> implements Processor {
  public MethodHandler handler;

  @Override
  public boolean process(BinaryProtocol in, BinaryProtocol out) throws ProtocolException {
    MessageHeader header = in.readMessageBegin();
    // Copied before the try block so the error reply carries the caller's sequence id.
    int seqId = header.sequenceId;
    try {
      if (header.name.equals("onStatusChanged")) {
        // Fields may arrive in any order; a missing field leaves key null, args null or timestamp
        // 0.
        long timestamp = 0L;
        in.readStructBegin();
        String key = null;
        ArgsStruct args = null;
        while (true) {
          FieldDescriptor field = in.readFieldBegin();
          byte type = field.type;
          if (type == TType.STOP) {
            break;
          }

          short id = field.id;
          if (id == 1 && type == TType.STRING) {
            key = in.readString();
          } else if (id == 2 && type == TType.STRUCT) {
            args = new ArgsStruct();
            args.read(in);
          } else if (id == 3 && type == TType.I64) {
            timestamp = in.readI64();
          } else {
            // Consumes unknown ids and fields with an unexpected type, so they do not derail
            // reading of the rest of the struct.
            ProtocolUtil.skip(in, type, Integer.MAX_VALUE);
          }

          in.readFieldEnd();
        }
        in.readStructEnd();
        in.readMessageEnd();

        if (this.handler == null) {
          // Throwing null raises a NullPointerException when no handler is set.
          throw null;
        }

        MethodRegistryEntry entry = HandlerRegistry.entries.get(key);
        // A key with no registry entry is dropped without error, and the call still returns true.
        if (entry != null) {
          Iterator<StatusListener> iterator = entry.listeners.iterator();
          while (iterator.hasNext()) {
            StatusListener listener = iterator.next();
            // Each listener has its own try block, so one listener's failure does not stop the
            // rest from being called.
            try {
              listener.onStatusChange(entry.resolve(args), timestamp);
            } catch (Exception ignored) {
              // Listener failures are ignored.
            }
          }
        }
        // No reply is written for this method; the caller gets nothing back on success.
        return true;
      }

      // The unknown method's arguments are consumed before replying, so the input stays aligned
      // for the next message.
      ProtocolUtil.skip(in, TType.STRUCT, Integer.MAX_VALUE);
      in.readMessageEnd();
      ApplicationException error = new ApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + header.name + "'");
      out.writeMessageBegin(new MessageHeader(header.name, TMessageType.EXCEPTION, header.sequenceId));
      error.write(out);
      out.writeMessageEnd();
      out.transport.flush();
      return true;
    } catch (ProtocolException e) {
      in.readMessageEnd();
      ApplicationException error = new ApplicationException(TApplicationException.PROTOCOL_ERROR, e.getMessage());
      out.writeMessageBegin(new MessageHeader(header.name, TMessageType.EXCEPTION, seqId));
      error.write(out);
      out.writeMessageEnd();
      out.transport.flush();
      return false;
    }
  }

  public MethodProcessor(MethodHandler handler) {
    this.handler = handler;
  }
}
