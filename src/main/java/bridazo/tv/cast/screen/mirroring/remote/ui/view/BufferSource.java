/*
 * Byte source that is also a readable channel, adding reads into a byte sequence, requests for a
 * byte count and option selection.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import java.nio.channels.ReadableByteChannel;

public interface BufferSource extends DataSource, ReadableByteChannel {


    long readInto(ByteSeq bytes);

    boolean request(long byteCount);

    DataBuffer buffer();

    int select(SelectOptions options);
}
