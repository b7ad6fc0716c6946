/*
 * Turns a service list into bytes with Java object serialization and back. A null list is written
 * as an empty ArrayList, and any list is copied into an ArrayList first, so bytes made here always
 * hold that one list class.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A service list as the bytes that the hashservices table keeps. */
public final class ServiceSerializer {
    private ServiceSerializer() {
    }

    public static byte[] serialize(List<Service> services) throws SerializationException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(services == null ? new ArrayList<Service>() : new ArrayList<>(services));
        } catch (IOException e) {
            throw new SerializationException(e);
        }
        // Taken only after the try block has closed the stream, which flushes its buffered bytes.
        return bytes.toByteArray();
    }

    @SuppressWarnings("unchecked")
    public static List<Service> deserialize(byte[] data) throws SerializationException {
        // Malformed bytes or an unknown class surface as SerializationException; the cast does not
        // check element types.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (List<Service>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new SerializationException(e);
        }
    }
}
