/*
 * Builds a little-endian binary packet in a fixed 8192-byte buffer whose first two bytes hold the
 * packet's total length. Callers append fields with the write methods, then toByteArray fills in
 * the length header and returns every byte written so far.
 */
package french;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class PacketWriter {
    public ByteBuffer  buffer;

    public PacketWriter() {
        this.buffer = ByteBuffer.allocate(8192);
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The first two bytes are reserved for the length header written by toByteArray.
        ((Buffer) this.buffer).position(2);
    }

    /**
     * The length prefix is a 2-byte count of bytes, not characters, and getBytes encodes with the
     * platform default charset.
     */
    public void writeBytes(byte[] bytes) {
        this.buffer.putShort((short)bytes.length);
        this.buffer.put(bytes);
    }

    public void writeShort(short value) {
        this.buffer.putShort(value);
    }

    public void writeInt(int value) {
        this.buffer.putInt(value);
    }

    public void writeStringList(ArrayList<String> list) {
        if (list == null) {
            this.writeInt(0);
        } else {
            int count = list.size();
            this.writeShort((short)count);

            for(int i = 0; i < count; ++i) {
                this.writeBytes(list.get(i).getBytes());
            }
        }

    }

    public byte[] toByteArray() {
        // The size includes the 2-byte header: a single writeInt leaves position 6, so the header
        // holds 6 and the result is 6 bytes long; the 8192-byte capacity keeps this within short
        // range.
        short packetSize = (short)this.buffer.position();
        this.buffer.putShort(0, packetSize);
        byte[] bytes = new byte[packetSize];
        ((Buffer) this.buffer).position(0);
        this.buffer.get(bytes);
        return bytes;
    }
}
