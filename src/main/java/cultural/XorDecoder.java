/*
 * XORs a byte array with a repeating key and decodes the result as UTF-8. The message array is
 * changed in place and returned, so decode also overwrites the caller's bytes.
 */
package cultural;

import java.nio.charset.StandardCharsets;

public final class XorDecoder {
    public XorDecoder() {
        super();
    }

    public static byte[] xor(final byte[] msg, final byte[] key) {
        final int mlen = msg.length;
        final int klen = key.length;
        // j wraps to 0 at the key length so the key repeats; an empty key throws once msg has any
        // bytes.
        for (int i = 0, j = 0; i < mlen; i++, j++) {
            if (j >= klen) {
                j = 0;
            }
            msg[i] = (byte) (msg[i] ^ key[j]);
        }
        return msg;

    }

    public String decode(final byte[] msg, final byte[] key) {
        return new String(xor(msg, key), StandardCharsets.UTF_8);
    }


}
