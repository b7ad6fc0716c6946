/*
 * Static helpers used across the app: a null-or-empty string check, a writer and reader for the
 * length-prefixed parcel field format described below, builders for the local device and discovery
 * requests, and Lottie animatable parsers. The parcel writers and readers must be used in matching
 * pairs. On the write side, beginObjectHeader and finishObjectHeader wrap the fields. On the read
 * side, validateObjectHeader, a loop over the field headers, and ensureAtEnd mirror them. The
 * class has no instance state; LOCAL_DEVICE_ID is its only shared value.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.utils.Utils;

/** Kotlin-style helpers that the Java files call: empty checks, parsing. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static boolean isEmpty(String value) {
        // Null and "" both count as empty; text made only of whitespace does not.
        return value == null || value.isEmpty();
    }

    // The safe-parcel format. Each field is a header int, the field id in the low 16 bits and its
    // size in the high 16, then its bytes; a size of 0xffff or more is marked by 0xffff and written
    // as an int after the header. An object is a field of its own id that holds the other fields.

    private static final int OBJECT_HEADER = 0x4f45;

    /**
     * Lets readField apply the same size handling and skipping to the string, binder, bundle,
     * parcelable and array readers.
     */
    private interface FieldReader<T> {
        T read(Parcel parcel);
    }

    private static void writeHeader(Parcel parcel, int id, int size) {
        // Example: id 2 with size 4 gives the single int 0x00040002, while id 2 with size 0x10000
        // gives 0xffff0002 followed by the int 0x10000.
        if (size >= 0xffff) {
            parcel.writeInt(0xffff0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    /** Writes a field header whose size is filled in by finishField; returns the field's start. */
    private static int beginField(Parcel parcel, int id) {
        // Always uses the two-int form because the size is unknown until the payload is written;
        // the 0 is a placeholder that finishField patches.
        parcel.writeInt(0xffff0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        // start is just past the placeholder, so start - 4 is where the size goes. Example:
        // beginField at position 0 returns 8; a 20-byte payload ends at 28, so 20 is written at
        // position 4 and the position returns to 28.
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Returns the object's start position, which must be passed unchanged to finishObjectHeader
     * once all fields are written.
     */
    public static int beginObjectHeader(Parcel parcel) {
        return beginField(parcel, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // A size of 4 is what readInt demands on the reading side.
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    /** A null value is left out, or written as an empty field when writeNull is set. */
    private static boolean beginNullable(Parcel parcel, int id, Object value, boolean writeNull) {
        // With writeNull false, a null writes nothing at all, so the reader finds no header for
        // that id.
        if (value == null && writeNull) {
            writeHeader(parcel, id, 0);
        }
        // Returning false for every null stops callers from writing a payload after the empty
        // header.
        return value != null;
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (beginNullable(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeString(value);
            finishField(parcel, start);
        }
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] value, boolean writeNull) {
        if (beginNullable(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeByteArray(value);
            finishField(parcel, start);
        }
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        if (beginNullable(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeStrongBinder(value);
            finishField(parcel, start);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (beginNullable(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeBundle(value);
            finishField(parcel, start);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (beginNullable(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            // The Parcelable writes itself straight into the parcel, so the patched size covers
            // whatever writeToParcel emitted.
            value.writeToParcel(parcel, flags);
            finishField(parcel, start);
        }
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] value, int flags,
                                                              boolean writeNull) {
        if (beginNullable(parcel, id, value, writeNull)) {
            int start = beginField(parcel, id);
            parcel.writeTypedArray(value, flags);
            finishField(parcel, start);
        }
    }

    private static int readSize(Parcel parcel, int header) {
        // When the high 16 bits are all ones, the size follows as a separate int; otherwise the
        // size is the high 16 bits, shifted down with >>> so it is never negative. Example:
        // 0x00040002 gives 4, while 0xffff0002 reads the next int.
        return (header & 0xffff0000) == 0xffff0000 ? parcel.readInt() : header >>> 16;
    }

    /** Checks the object header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xffff) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches the int overflow caused by a huge size, and end > dataSize rejects
        // an object that claims more bytes than the parcel holds. Example: start 8, size 100 and
        // dataSize 60 give end 108, which throws.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Callers pass the end from validateObjectHeader after reading every field; any other
        // position means the fields read past or fell short of the declared size.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Moves past the payload without reading it, so fields with ids the reader does not know
        // are passed over.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int readInt(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // A mismatched size throws instead of reading 4 bytes, so the following headers never get
        // read from the middle of a payload.
        if (size != 4) {
            throw new BadParcelableException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
        return parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        // Any nonzero value counts as true, which matches the 1 and 0 that writeBoolean writes.
        return readInt(parcel, header) != 0;
    }

    /** Reads a field of the header's size; an empty field is null. */
    private static <T> T readField(Parcel parcel, int header, FieldReader<T> reader) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // An empty field is what beginNullable writes for a null when writeNull is set; the
        // position is already past the header, so nothing has to be skipped.
        if (size == 0) {
            return null;
        }
        T value = reader.read(parcel);
        // Jumping to start + size, rather than keeping the reader's own position, keeps the next
        // header aligned even if the reader consumed fewer bytes than the field holds.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String createString(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readString);
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readStrongBinder);
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return readField(parcel, header, Parcel::readBundle);
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(parcel, header, creator::createFromParcel);
    }

    public static <T> T[] createTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return readField(parcel, header, p -> p.createTypedArray(creator));
    }

    /**
     * Generated once when the class initialises, so it stays fixed for the life of the process and
     * is different after a restart.
     */
    private static final String LOCAL_DEVICE_ID = UUID.randomUUID().toString();

    /** The id of this phone as a device of the discovery stack, the same on every call. */
    public static String getLocalDeviceId() {
        return LOCAL_DEVICE_ID;
    }

    /** This phone as a device; withAddress adds its IPv4 address on the local network. */
    public static Device getLocalDevice(boolean withAddress) {
        // type and cdsId are not set here, so they keep their defaults of 0 and null.
        Device device = new Device();
        device.uuid = LOCAL_DEVICE_ID;
        device.friendlyName = Build.MODEL;
        device.revision = String.valueOf(AvahiVersions.CURRENT);
        device.sdkVersion = Build.VERSION.SDK_INT;
        device.address = withAddress ? localIpv4() : null;
        return device;
    }

    private static String localIpv4() {
        try {
            // Returns the first non-loopback IPv4 address in enumeration order, so on a phone with
            // several networks the result depends on interface order.
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            LogUtil.debug("LocalDevice", "No network interface", e);
        }
        return null;
    }

    public static int getSdkVersion(Device device) {
        return device.sdkVersion;
    }

    /** Whether a device of that SDK version can use the service: its version is at most that. */
    public static boolean supportsVersion(Service service, int sdkVersion) {
        // Example: a service of version 21 passes with sdkVersion 23, while one of version 24 does
        // not.
        return service.version <= sdkVersion;
    }

    /** The filter of a search on the local network. */
    public static ChannelFilter createSearchFilter(boolean sameAccount) {
        Map<String, String> options = new HashMap<>();
        // The map holds strings, so sameAccount becomes "true" or "false".
        options.put("Channels", "LOCAL_NETWORK");
        options.put("SameAccount", String.valueOf(sameAccount));
        return new ChannelFilter(options);
    }

    /** A discoverable search of the mDNS explorer for ten seconds. */
    public static DiscoverRequest createDiscoveryRequest() {
        return new DiscoverRequest(true, 10000, Collections.singletonList("mdns"));
    }

    /** An animated color property. */
    public static AnimatableColorValue parseColor(JsonReader reader, LottieComposition composition) {
        // The scale of 1 leaves color values unresized; each keyframe value goes through Lottie's
        // ColorParser.
        return new AnimatableColorValue(ParserHelper.parse(reader, composition, 1f,
                (r, scale) -> r.with(m -> ColorParser.INSTANCE.parse(m, scale))));
    }

    /** An animated whole-number property. */
    public static AnimatableIntegerValue parseInteger(JsonReader reader, LottieComposition composition) {
        // RoundingEvaluator.INSTANCE is the value parser here, with a scale of 1.
        return new AnimatableIntegerValue(ParserHelper.parse(reader, composition, 1f, RoundingEvaluator.INSTANCE));
    }

    /** An animated number property. */
    public static AnimatableFloatValue parseFloat(JsonReader reader, LottieComposition composition) {
        // Unlike the other parsers, this one hands the whole job to Lottie's
        // AnimatableValueParser.parseFloat instead of ParserHelper.
        return reader.with(r -> AnimatableValueParser.parseFloat(r, composition));
    }

    /** An animated point property, scaled to the screen's density. */
    public static AnimatablePointValue parseShapeFill(JsonReader reader, LottieComposition composition) {
        // Using Utils.dpScale() as the scale multiplies point values by the screen density, where
        // the color and integer parsers use 1.
        return new AnimatablePointValue(ParserHelper.parse(reader, composition, Utils.dpScale(),
                (r, scale) -> r.with(m -> PointFParser.INSTANCE.parse(m, scale))));
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        // A size of 8 is what readLong requires on the reading side.
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static long readLong(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Any size other than 8 throws before the payload is read, so an int field cannot be read
        // as a long.
        if (size != 8) {
            throw new BadParcelableException("Expected size 8 got " + size);
        }
        return parcel.readLong();
    }
}
