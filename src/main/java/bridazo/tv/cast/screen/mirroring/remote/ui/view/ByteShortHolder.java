/*
 * Holds one byte and one short, both zero by default; the second constructor sets them from width
 * and height.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

public class ByteShortHolder {
    public byte byteValue = 0;
    public short shortValue = 0;

    public ByteShortHolder() {
    }

    public ByteShortHolder(String imageUrl, byte width, short height) {
        this.byteValue = width;
        this.shortValue = height;
    }
}
