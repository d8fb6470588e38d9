/*
 * Sends agent data to a host over one shared TCP socket on a fixed port and reads back one framed
 * reply. sendAndReceive drives the whole path: it builds a packet whose body is compressed and
 * encrypted by CryptoUtil, opens or reuses the socket and sets its read timeout, writes the
 * packet, then parses the reply into a two-byte code followed by the decoded body. setHost must be
 * called first; without a host no socket is opened and receive reports CODE_EMPTY. Exceptions
 * anywhere in the exchange are collapsed into a two-byte CODE_ERROR reply.
 */
package com.networkbench.agent.impl.socket;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.InitUrlConnection;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

import decoder.StringDecoder;

public final class SocketClient {
    /**
     * Status codes returned as two-byte arrays by receive and sendAndReceive, and read back with
     * readCode.
     */
    public static final int CODE_ERROR = 1000;
    public static final int CODE_ACK = 1001;
    public static final int CODE_EMPTY = 1002;
    private static final int PORT = 40026;
    /**
     * Shared by every call; created lazily by connect and reset to null by close.
     */
    private static Socket socket;
    private static String host;

    /**
     * The second check under the class lock keeps callers that raced past the first check from
     * each opening their own socket.
     */
    private static final Socket connect() throws Exception {
        if (socket == null || socket.isClosed()) {
            synchronized (SocketClient.class) {
                if (socket == null || socket.isClosed()) {
                    socket = null ;
                    socket = new Socket(host, PORT);

                }
            }
        }

        return socket;

    }


    private static void writeFully(byte[] data, int off, int len) throws Exception {
        if (data == null || socket == null) {
            return;
        }
        try {
            // Sending one urgent byte probes whether the connection still works; if it fails, the
            // socket is closed and configureTimeout reconnects, because connect opens a fresh
            // socket once the old one is closed.
            socket.sendUrgentData(0xFF);
        } catch (Exception e) {
            socket.close();
            configureTimeout();
        }

        // This range check runs after the probe, so a bad range still throws even when the
        // connection was just replaced.
        if (len <= 0 || off < 0 || off >= data.length) {
            throw new IndexOutOfBoundsException(StringDecoder.decode("", "") + off);
        }
        DataOutputStream dos = new DataOutputStream(socket.getOutputStream());
        dos.write(data, off, len);
        dos.flush();
    }


    public static void send(byte[] packet) throws Exception {
        if (packet != null) {
            writeFully(packet, 0, packet.length);
        }
    }

    /**
     * Reply frame: a two-byte length, then that many bytes made of one flag byte, a two-byte code
     * and the body. For a length of 10, data holds 10 bytes and the body 7; lengths 1 and 2 cannot
     * hold both flag and code and give CODE_ERROR.
     */
    public static byte[] receive() throws Exception {
        if (socket == null) {
            return HostUtils.intToBytes(CODE_EMPTY, 2);
        }
        if (socket.isClosed()) {
            AgentConfig.logger.info(StringDecoder.decode("", ""));
            return HostUtils.intToBytes(CODE_EMPTY, 2);
        }
        AgentLogger logger = AgentConfig.logger;
        logger.info(StringDecoder.decode("", ""));
        DataInputStream input = new DataInputStream(socket.getInputStream());
        byte[] lengthBytes = new byte[2];
        int l = input.read(lengthBytes);

        logger.info(StringDecoder.decode("", "") + l);

        int length = HostUtils.bytesToInt(lengthBytes);
        logger.info(StringDecoder.decode("", "") + length);
        if (length == 0) {
            logger.debug(StringDecoder.decode("", ""));
            return HostUtils.intToBytes(CODE_EMPTY, 2);
        }
        if (length < 3) {
            return HostUtils.intToBytes(CODE_ERROR, 2);
        }
        byte[] data = new byte[length];

        input.readFully(data);
        PacketFlags flags = PacketFlags.fromByte(data[0]);
        byte[] code = new byte[2];
        code[0] = data[1];
        code[1] = data[2];
        byte[] body = new byte[length - 2 - 1];
        System.arraycopy(data, 3, body, 0, body.length);
        // The body is decrypted before it is decompressed, the reverse of compressAndEncrypt; a
        // decrypted two-byte CODE_ACK body is returned as is, without the code prefix.
        if (flags.isEncrypted() == 1) {
            body = CryptoUtil.decrypt(body);
            if (body.length == 2 && HostUtils.bytesToInt(body) == CODE_ACK) {
                return body;
            }
        }
        if (flags.isCompressed() == 1) {
            body = CryptoUtil.decompress(body);
        }


        // The reply code is put back in front of the body, giving the two-byte header that
        // stripHeader and readCode expect.
        byte[] p = new byte[body.length + 2];

        p[0] = code[0];
        p[1] = code[1];
        System.arraycopy(body, 0, p, 2, body.length);
        return p;
    }

    /**
     * The field is cleared even when the socket was never connected, so the next connect starts a
     * new one.
     */
    public static void close() throws IOException {
        if (socket != null && socket.isConnected()) {
            socket.close();
        }
        socket = null;
    }


    /**
     * Also serves as the reconnect path for writeFully. The 20000 ms read timeout makes blocking
     * reads in receive throw after 20 seconds instead of waiting forever.
     */
    public static final void configureTimeout() throws Exception {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        Socket s = connect();
        if (s != null) {
            s.setSoTimeout(20000);
        }


    }

    /**
     * Compresses, then encrypts; if encryption throws, the error is logged and the compressed
     * bytes are returned unencrypted. With no key set, encrypt yields an empty array, so the
     * packet body is empty.
     */
    private static byte[] compressAndEncrypt(byte[] data) {
        byte[] result = data;
        if (result != null && result.length > 0) {
            try {
                AgentLogger logger = AgentConfig.logger;
                logger.info(StringDecoder.decode("", "") + data.length);
                result = CryptoUtil.compress(result);
                logger.info(StringDecoder.decode("", "") + result.length);
                result = CryptoUtil.encrypt(result);
            } catch (Throwable e) {
                AgentConfig.logger.error(
                        StringDecoder.decode("", "") + e.toString());
            }

        }
        return result;
    }

    public static void setHost(String mHost) {
        host = mHost;
    }

    /**
     * Null or empty text yields an empty array without touching the cipher; otherwise the
     * default-charset bytes are encrypted, falling back to the plain bytes if encryption throws.
     */
    private static byte[] encryptText(String raw) {
        byte[] result = null;
        boolean empty = TextUtils.isEmpty(raw);
        if (empty) {
            result = new byte[0];
        } else {
            result = raw.getBytes();
        }
        if (empty) {
            return result;
        }
        try {
            result = CryptoUtil.encrypt(result);
        } catch (Throwable e) {
            AgentConfig.logger.error(StringDecoder.decode("", "") + e.toString());
        }
        return result;
    }

    /**
     * Drops the two-byte code that receive puts in front of the body; the input must be at least
     * two bytes long.
     */
    public static byte[] stripHeader(byte[] data) {
        byte[] result = new byte[data.length - 2];
        System.arraycopy(data, 2, result, 0, result.length);
        return result;
    }

    /**
     * Returns null when the bytes, read in the named charset, are not valid JSON.
     */
    public static JSONObject decodeJson(byte[] data) {
        try {
            String json = new String(stripHeader(data), StringDecoder.decode("", ""));
            return new JSONObject(json);
        } catch (UnsupportedEncodingException | JSONException e) {
            // 解析失败时返回null
        }
        return null;
    }

    /**
     * Appends three fixed decoded strings and then the result of isMainProcess to the session id.
     */
    private static String appendProcessInfo(String sessionId) {
        StringBuilder sp = new StringBuilder();
        sp.append(sessionId);
        sp.append(StringDecoder.decode("", ""));
        sp.append(StringDecoder.decode("", ""));
        sp.append(StringDecoder.decode("", ""));
        sp.append(InitUrlConnection.isMainProcess());
        return sp.toString();
    }

    /**
     * Returns null before any encryption when pid or version is empty or raw is null. Otherwise
     * the packet starts with a four-byte length that counts every following byte but not itself,
     * so the array is contentLength plus the length field long.
     */
    public static byte[] buildPacket(byte[] raw, int dataType, String sessionId, String pid, String version) {
        // 包格式: 长度(4) | sdk版本(4) | 包头 | 数据类型(1) | iv | pid | sessionId | 数据体

        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(version) || raw == null) {
            AgentConfig.logger.info(StringDecoder.decode("", ""));
            return null;
        }

        AgentLogger logger = AgentConfig.logger;
        logger.info(StringDecoder.decode("", "") + dataType
                + StringDecoder.decode("", "") + sessionId
                + StringDecoder.decode("", "") + pid
                + StringDecoder.decode("", "") + version);

        byte[] body = compressAndEncrypt(raw);
        byte[] text = encryptText(sessionId);
        byte[] secret = encodeSecret(pid);
        byte[] iv;
        // With no IV set, eight zero bytes fill its slot; otherwise the hex IV string is decoded
        // into bytes for the packet.
        if (TextUtils.isEmpty(CryptoUtil.getIv())) {
            iv = new byte[8];
        } else {
            iv = HostUtils.hexStringToBytes(CryptoUtil.getIv());
        }

        logger.info(StringDecoder.decode("", "") + CryptoUtil.getIv());

        // This byte holds dataType, not the SDK version.
        byte[] versionBytes = HostUtils.intToBytes(dataType, 1);
        logger.info(StringDecoder.decode("", "") + versionBytes[0]
                + StringDecoder.decode("", "") + dataType);

        // The header carries the lengths of body, text and secret alongside three constant bytes.
        byte[] header = new PacketHeader((byte) 1, (byte) 1, (byte) 0, body.length, text.length, secret.length).toBytes();
        byte[] sdkVersion = HostUtils.stringToBytes(version, 4);
        logger.info(StringDecoder.decode("", "") + sdkVersion[0] + sdkVersion[1] + sdkVersion[2]
                        + sdkVersion[3]

        );
        final int contentLength = sdkVersion.length + header.length + versionBytes.length + iv.length + secret.length + text.length + body.length;

        byte[] packetLen = HostUtils.intToBytes(contentLength, 4);

        logger.info(StringDecoder.decode("", "") + packetLen[0] + packetLen[1] + packetLen[2] + packetLen[3]);

        byte[] packet = new byte[contentLength + packetLen.length];
        logger.info(StringDecoder.decode("", "") + contentLength + StringDecoder.decode("", "") + packetLen.length);
        // Fields are laid out in order: length, SDK version, header, dataType byte, IV, secret,
        // text, body; each offset is the sum of the lengths before it, with the dataType byte
        // counted as 1.
        copyInto(packetLen, packet, 0);
        copyInto(sdkVersion, packet, packetLen.length);
        copyInto(header, packet, packetLen.length + sdkVersion.length);
        copyInto(versionBytes, packet, packetLen.length + header.length + sdkVersion.length);
        copyInto(iv, packet, packetLen.length + header.length + sdkVersion.length + 1);
        copyInto(secret, packet, packetLen.length + header.length + sdkVersion.length + 1 + iv.length);
        copyInto(text, packet, packetLen.length + header.length + sdkVersion.length + 1 + iv.length + secret.length);
        System.arraycopy(body, 0, packet, packetLen.length + sdkVersion.length + header.length + versionBytes.length + iv.length + text.length + secret.length, body.length);
        return packet;

    }

    /**
     * Hex-decodes the value, encrypts it, then decrypts the result again only to log the round
     * trip. If anything throws, the value held at that moment is returned, which is the
     * unencrypted bytes when encryption itself failed.
     */
    private static byte[] encodeSecret(String secret) {
        byte[] result = HostUtils.hexStringToBytes(secret);
        try {
            result = CryptoUtil.encrypt(result);
            byte[] tem = CryptoUtil.decrypt(result);
            AgentConfig.logger.info(StringDecoder.decode("", "") + HostUtils.bytesToHex(tem) + StringDecoder.decode("", "")

                    + result.length);
        } catch (Throwable e) {
            // 忽略异常，返回当前结果
        }
        return result;
    }

    /**
     * Copies nothing when source is longer than target; otherwise writes source into target
     * starting at beginPos.
     */
    private static void copyInto(byte[] source, byte[] target, int beginPos) {
        if (source.length > target.length) {

            return;
        }
        for (int i = 0, j = source.length; i < j; i++) {
            target[i + beginPos] = source[i];
        }
    }

    /**
     * Returns -1 for the code 0xFF 0xFF, otherwise the two leading bytes as an int; the array
     * needs at least two bytes.
     */
    public static int readCode(byte[] responseBytes) {
        if (responseBytes[0] == (byte) 0xFF && responseBytes[1] == (byte) 0xFF) {
            return -1;
        }
        return HostUtils.bytesToInt(new byte[]{responseBytes[0], responseBytes[1]});
    }

    /**
     * The session id gets the version as a prefix when both are present, and then process info is
     * appended; this string goes to buildPacket as sessionId and the app key as pid. If
     * buildPacket returns null, send writes nothing but receive still runs. Any exception from
     * connecting, sending or receiving returns CODE_ERROR.
     */
    public static byte[] sendAndReceive(byte[] body, int dataType, String sessionId, String version) {
        String pId = appendProcessInfo(!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(version) ? version + sessionId : sessionId);
        byte[] packet = buildPacket(body, dataType, pId, AgentConfig.getInstance().getAppKey(), NBSAgent.getSocketDataVersion());

        try {
            configureTimeout();
            send(packet);
            return receive();
        } catch (Exception e) {
            return HostUtils.intToBytes(CODE_ERROR, 2);
        }
    }
}
