/*
 * Static helpers for the agent's other classes, sharing only constants, two random sources and a
 * path-to-size map. The collector's address comes from AgentConfig, and java.net.URI reads the
 * parts of a url. The byte helpers convert to and from lowercase hex and big-endian integers, and
 * the MD5 digest is returned in that hex form. The map helpers build JSON trees, writing any value
 * that is not a JSON element, number or boolean as a string. The stack helpers turn a throwable or
 * the whole thread dump into text or JSON.
 */
package com.networkbench.agent.impl.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.networkbench.agent.impl.NBSAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;

/** Helpers of the agent: the collector's address, bytes and hex, JSON of maps, stacks, names and versions. */
public class HostUtils {
    private static final Pattern IPV4 = Pattern.compile("^(\\d{1,3})(\\.\\d{1,3}){3}$");
    /**
     * Allows 1 to 256 characters, each a word character, hyphen, dot, colon, slash or space.
     */
    private static final Pattern NAME = Pattern.compile("^[\\w\\-.:/ ]{1,256}$");
    private static final int MAX_KEY_LENGTH = 256;
    private static final int MAX_VALUE_LENGTH = 4096;
    private static final long ANR_DELAY_MILLIS = 5000;
    private static final int SAMPLE_DURATION_MILLIS = 5000;
    private static final Random RANDOM = new Random();
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();
    /**
     * Keyed by path, so a later size for the same path replaces the earlier one; writes go through
     * the class lock in recordFileSize.
     */
    private static final Map<String, Long> fileSizes = new HashMap<String, Long>();

    public static String getHost() {
        return AgentConfig.getInstance().getHost();
    }

    public static String getHost(String url) {
        return NetUtil.getHost(url);
    }

    // The url's port, or the scheme's default port when it names none.
    public static int getPort(String url) {
        try {
            java.net.URI uri = new java.net.URI(url.trim());
            if (uri.getPort() > 0) {
                return uri.getPort();
            }
            return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getServerUrl() {
        String host = getHost();
        return host.startsWith("http") ? host : "https://" + host;
    }

    public static String formatHost(String host, boolean https) {
        if (host == null || host.length() == 0) {
            return "";
        }
        return host.startsWith("http") ? host : (https ? "https://" : "http://") + host;
    }

    public static boolean isIpAddress(String host) {
        if (host == null) {
            return false;
        }
        // Any colon sends the text down the IPv6 path, which accepts only hex digits, colons and
        // dots (dots allow a mapped IPv4 tail); this is a character check, not a full parse.
        if (host.indexOf(':') >= 0) {
            return host.matches("^[0-9a-fA-F:.]+$");
        }
        if (!IPV4.matcher(host).matches()) {
            return false;
        }
        for (String part : host.split("\\.")) {
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff stops sign extension, so byte -1 prints as "ff" and not
            // "ffffffff"; each byte always gives exactly two digits.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        // Odd length gives null and an empty string gives an empty array; a non-hex pair makes
        // parseInt throw NumberFormatException out of the method.
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Each pair is parsed as 0 to 255 and narrowed by the cast, so "ff" becomes -1 and
            // "7f" becomes 127.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    // Big-endian, in the given number of bytes.
    public static byte[] intToBytes(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Index i = 0 takes the low byte and writes it last. For example intToBytes(258, 2)
            // gives {0x01, 0x02}, and intToBytes(0x10203, 2) keeps only the low bytes {0x02,
            // 0x03}.
            bytes[length - 1 - i] = (byte) (value >>> (8 * i));
        }
        return bytes;
    }

    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Reverses intToBytes for up to four bytes: {0x01, 0x02} gives 258. Each byte is
            // masked so a negative byte does not set the high bits.
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }

    // The text's UTF-8 bytes, cut or padded with zeros to the given length.
    public static byte[] stringToBytes(String text, int length) {
        byte[] bytes = new byte[length];
        // Null text gives an all-zero array of the requested length; cutting at a byte count can
        // split a multi-byte UTF-8 character.
        byte[] raw = text == null ? new byte[0] : text.getBytes(java.nio.charset.Charset.forName("UTF-8"));
        System.arraycopy(raw, 0, bytes, 0, Math.min(length, raw.length));
        return bytes;
    }

    public static String digest(byte[] data) {
        try {
            // Gives 32 lowercase hex characters, or an empty string if the digest cannot be
            // created.
            return bytesToHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return "";
        }
    }

    public static long parseTimestamp(String time) throws java.text.ParseException {
        // Text made only of digits is taken as the timestamp itself; anything else must be an
        // HTTP-style date such as "Sun, 06 Nov 1994 08:49:37 GMT", or parse throws ParseException.
        if (time.matches("^\\d+$")) {
            return Long.parseLong(time);
        }
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // US locale lets English day and month names parse on any device.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.parse(time).getTime();
    }

    public static boolean isValidKey(String key) {
        // The length counts UTF-16 chars, so an empty or null key fails and 256 chars is the
        // largest accepted.
        return key != null && key.length() > 0 && key.length() <= MAX_KEY_LENGTH;
    }

    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    public static boolean isValidValue(Object value) {
        // Null, maps, lists and other objects fail, and strings pass up to 4096 chars.
        if (value instanceof String) {
            return ((String) value).length() <= MAX_VALUE_LENGTH;
        }
        return value instanceof Number || value instanceof Boolean;
    }

    // True when the offered version is newer than the running one (dotted numbers, compared part by part).
    public static boolean isVersionAllowed(String offered, String current) {
        String[] a = offered.split("\\.");
        String[] b = current.split("\\.");
        // A version that runs out of parts counts as 0 there. "2.10" against "2.9" compares 10
        // with 9 and returns true, while "1.2" against "1.2.0" is equal throughout and returns
        // false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parseIntOrZero(a[i]) : 0;
            int y = i < b.length ? parseIntOrZero(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parseIntOrZero(String s) {
        try {
            // Non-digits are stripped first, so "3-beta" reads as 3; a part with no digits, or one
            // that overflows int, lands in the catch as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Random getRandom() {
        return RANDOM;
    }

    public static SecureRandom getSecureRandom() {
        return SECURE_RANDOM;
    }

    public static long getAnrDelay() {
        return ANR_DELAY_MILLIS;
    }

    public static int getSampleDuration() {
        return SAMPLE_DURATION_MILLIS;
    }

    /**
     * Static synchronized, so concurrent callers take turns on the class lock before touching the
     * HashMap.
     */
    public static synchronized void recordFileSize(long size, String path) {
        fileSizes.put(path, size);
    }

    public static int getVersionCode() {
        Context context = AgentConfig.getInstance().getContext();
        // A null context, or a package lookup that fails, throws inside the try, and any Throwable
        // gives version code 0.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Throwable e) {
            return 0;
        }
    }

    public static String getAppInfo(Context context, boolean full) {
        if (context == null) {
            return "";
        }
        // With full set the result is the package name, a semicolon and the version code, for
        // example "pkg;12"; without it, only the package name.
        return context.getPackageName() + (full ? ";" + getVersionCode() : "");
    }

    public static String getNetworkType(Context context, boolean full) {
        return NetworkUtils.describeNetwork(context);
    }

    // 1 when the app is in the foreground, 0 when not.
    public static int getAppStatus() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the info for the calling process; lower importance means higher
        // priority, so both foreground and visible give 1.
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE ? 1 : 0;
    }

    public static JsonArray getInfoArray() {
        return NBSAgent.getDeviceData().asJsonArray();
    }

    public static StringBuilder getStackTrace(int maxDepth, Throwable throwable) {
        StringBuilder sb = new StringBuilder(throwable.toString());
        StackTraceElement[] trace = throwable.getStackTrace();
        // A maxDepth of zero or less leaves only the throwable's own toString line; causes and
        // suppressed exceptions are not added.
        for (int i = 0; i < trace.length && i < maxDepth; i++) {
            sb.append("\n\tat ").append(trace[i]);
        }
        return sb;
    }

    public static JsonArray getThreadStates() {
        return toJsonArray(Thread.getAllStackTraces());
    }

    public static JsonArray toJsonArray(Map<Thread, StackTraceElement[]> stacks) {
        JsonArray array = new JsonArray();
        // Adds one object per thread, in the map's iteration order, each frame on its own line
        // through println.
        for (Map.Entry<Thread, StackTraceElement[]> entry : stacks.entrySet()) {
            JsonObject thread = new JsonObject();
            thread.addProperty("name", entry.getKey().getName());
            thread.addProperty("state", String.valueOf(entry.getKey().getState()));
            StringWriter out = new StringWriter();
            PrintWriter writer = new PrintWriter(out);
            for (StackTraceElement element : entry.getValue()) {
                writer.println(element);
            }
            writer.flush();
            thread.addProperty("stack", out.toString());
            array.add(thread);
        }
        return array;
    }

    public static JsonElement toJson(Map<String, Object> map) {
        // Uses Gson's reflective serialization, unlike toJsonObject's fixed type mapping.
        return new Gson().toJsonTree(map);
    }

    public static JsonObject mapToJson(Map<String, Object> map) {
        return toJsonObject(map);
    }

    /**
     * A null map gives an empty object. A null value becomes "" and not JSON null, so {"b": null,
     * "c": [x]} becomes {"b":"", "c":"[x]"}.
     */
    public static JsonObject toJsonObject(Map<String, ?> map) {
        JsonObject json = new JsonObject();
        if (map == null) {
            return json;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof JsonElement) {
                json.add(entry.getKey(), (JsonElement) value);
            } else if (value instanceof Number) {
                json.add(entry.getKey(), new JsonPrimitive((Number) value));
            } else if (value instanceof Boolean) {
                json.add(entry.getKey(), new JsonPrimitive((Boolean) value));
            } else {
                json.add(entry.getKey(), new JsonPrimitive(value == null ? "" : value.toString()));
            }
        }
        return json;
    }

    public static String toJsonString(Map<String, ?> map, boolean pretty) {
        return toJsonObject(map).toString();
    }

    public static String format(Map<String, ?> map, boolean pretty) {
        return toJsonString(map, pretty);
    }

    // Each header with its values joined by commas.
    public static HashMap<String, String> formatHeaders(Map<String, List<String>> headers) {
        HashMap<String, String> result = new HashMap<String, String>();
        if (headers == null) {
            return result;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            StringBuilder sb = new StringBuilder();
            // Values are joined with a bare comma and no space, so ["a", "b"] gives "a,b" and an
            // empty list gives "".
            for (String value : entry.getValue()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(value);
            }
            result.put(entry.getKey(), sb.toString());
        }
        return result;
    }

    // The media type of a Content-Type header, without its parameters.
    public static String parseContentType(String header) {
        if (header == null) {
            return "";
        }
        int semicolon = header.indexOf(';');
        // "text/html; charset=UTF-8" gives "text/html"; letter case is kept.
        return (semicolon >= 0 ? header.substring(0, semicolon) : header).trim();
    }

    public static String getContentType(String header) {
        return parseContentType(header);
    }
}
