/*
 * Pins the writer's byte layout. A two-byte little-endian total length comes first and counts
 * itself. Ints take four little-endian bytes. A string list is a two-byte count followed by each
 * string's two-byte length and its bytes, while a null list becomes a zero int.
 */
package french;

import static org.junit.Assert.assertArrayEquals;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class PacketWriterTest {

    @Test
    public void packetStartsWithItsLittleEndianLengthThenCountedStrings() {
        PacketWriter writer = new PacketWriter();
        // 258 is 0x0102, so its four little-endian bytes are 2, 1, 0, 0.
        writer.writeInt(258);
        writer.writeStringList(new ArrayList<>(Arrays.asList("ab", "c")));

        // The length 15 is 2 for the header, 4 for the int, 2 for the count, 4 for "ab" and 3 for
        // "c".
        assertArrayEquals(new byte[] {
                15, 0,          // whole packet length, header included
                2, 1, 0, 0,     // the int, little-endian
                2, 0,           // count of strings
                2, 0, 'a', 'b', // each string: its length, then its bytes
                1, 0, 'c'}, writer.toByteArray());
    }

    @Test
    public void missingListIsWrittenAsZeroInt() {
        PacketWriter writer = new PacketWriter();
        writer.writeStringList(null);

        // The length 6 is the 2-byte header plus the four zero bytes written for the null list.
        assertArrayEquals(new byte[] {6, 0, 0, 0, 0, 0}, writer.toByteArray());
    }
}
