/*
 * Adds length-prefixed framing on top of a ByteTransport. Writes collect in pending until flush,
 * which sends the four-byte size, then the bytes, and then flushes the inner transport. Reads pull
 * one whole frame into frame and hand it out across as many read calls as the caller needs.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.io.ByteArrayOutputStream;

/**
 * Sends what is written between two flushes as one frame: a 4-byte big-endian length, then the
 * bytes. Reads give the bytes of the frames received, one frame after another.
 */
public class FramedTransport extends TransportWrapper {
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private byte[] frame = new byte[0];
    private int framePos;

    public FramedTransport(ByteTransport transport) {
        super(transport, null, false, false);
    }

    @Override
    public int read(byte[] buf, int off, int len) {
        // A new header is read only after the current frame is used up. For example, header bytes
        // 00 00 01 02 give a 258-byte frame.
        if (framePos == frame.length) {
            byte[] size = new byte[4];
            readFully(size);
            frame = new byte[((size[0] & 0xff) << 24) | ((size[1] & 0xff) << 16) | ((size[2] & 0xff) << 8) | (size[3] & 0xff)];
            framePos = 0;
            readFully(frame);
        }
        int n = Math.min(len, frame.length - framePos);
        System.arraycopy(frame, framePos, buf, off, n);
        framePos += n;
        return n;
    }

    private void readFully(byte[] buf) {
        for (int got = 0; got < buf.length; ) {
            int n = transport.read(buf, got, buf.length - got);
            // A read result of zero or less before the buffer is full means the stream ended in
            // the middle of a frame.
            if (n <= 0) {
                throw new ProtocolException("Connection closed inside a frame");
            }
            got += n;
        }
    }

    @Override
    public void write(byte[] buf, int off, int len) {
        pending.write(buf, off, len);
    }

    @Override
    public void flush() {
        int size = pending.size();
        // A size of 300 is sent as 00 00 01 2C. A flush with nothing pending sends a zero-length
        // frame.
        transport.write(new byte[]{(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size}, 0, 4);
        transport.write(pending.toByteArray(), 0, size);
        pending.reset();
        transport.flush();
    }
}
