/*
 * Converts text or bytes to and from Base64 with the platform codec, reading and writing text as
 * UTF-8. Encoding writes a single line with no breaks, and decoding uses the default flags.
 */
package com.networkbench.agent.impl.util;

import android.util.Base64;

import java.nio.charset.Charset;

/** Base64 for the agent's stored and sent data. */
public class ByteCodec {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        // Null text returns null rather than throwing; the byte-array forms have no such check.
        return text == null ? null : Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }

    public static String decode(String encoded) {
        return encoded == null ? null : new String(Base64.decode(encoded, Base64.DEFAULT), UTF8);
    }
}
