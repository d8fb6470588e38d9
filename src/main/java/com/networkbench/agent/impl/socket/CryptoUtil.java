/*
 * Provides the byte transforms used around the agent's socket packets: GZIP compression and
 * decompression, and symmetric encryption and decryption with a key and IV held in static fields.
 * setKey and setIv must be called before encrypt or decrypt can produce anything useful, and until
 * a key is set encrypt returns an empty array. Callers compress first and then encrypt when
 * sending, and undo the steps in reverse order when receiving.
 */
package com.networkbench.agent.impl.socket;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import decoder.StringDecoder;

public final class CryptoUtil {

    private static final String algorithm = StringDecoder.decode("", "");

    private static final String transformation = StringDecoder.decode("", "");
    /**
     * IV kept as a string; its character bytes in the platform default charset become the cipher
     * IV, so their count must match what the cipher expects or Cipher.init throws.
     */
    private static String iv;
    /**
     * Raw key bytes, hex-decoded in setKey; null until then.
     */
    private static byte[] key;
    private static AgentLogger logger = AgentConfig.logger;

    /**
     * Returns an empty array, not null, for null or empty input or when no key is set, so callers
     * of encrypt never get null.
     */
    public static byte[] encrypt(byte[] eResponse) throws Exception {
        // 判断输入与Key是否有效
        if (eResponse == null || eResponse.length == 0 || key == null)
            return new byte[0];
        // 构造密钥
        SecretKeySpec key2 = new SecretKeySpec(key, algorithm);
        IvParameterSpec spec = new IvParameterSpec(iv.getBytes());
        // 初始化加密信息
        Cipher cipher = Cipher.getInstance(transformation);
        // 设置为加密模式
        cipher.init(Cipher.ENCRYPT_MODE, key2, spec);
        // 执行操作
        byte[] result = cipher.doFinal(eResponse);
        return result;
    }


    /**
     * Any failure inside the try, such as a wrong key or bad padding, is rethrown wrapped in a
     * RuntimeException.
     */
    public static byte[] decrypt(byte[] eResponse) throws Exception {
        // 判断输入是否为空
        if (eResponse == null || eResponse.length == 0)
            return new byte[0];
        // 构造密钥
        SecretKeySpec key2 = new SecretKeySpec(key, algorithm);
        try {
            IvParameterSpec spec = new IvParameterSpec(iv.getBytes());
            // 初始化加密信息
            Cipher cipher = Cipher.getInstance(transformation);
            // 设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, key2, spec);
            // 执行操作
            byte[] result = cipher.doFinal(eResponse);
            return result;
        } catch (Throwable e) {
            throw new RuntimeException(StringDecoder.decode("", ""), e);
        }
    }

    /**
     * Returns null for null or empty input; on an IOException the stack trace is printed and
     * whatever bytes were written so far are returned.
     */
    public static byte[] compress(byte[] bytesIn) {
        if (bytesIn == null || bytesIn.length == 0) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gos = null;
        try {
            gos = new GZIPOutputStream(baos);
            gos.write(bytesIn);
            // Closing finishes the GZIP stream and writes its trailer, so baos must not be read
            // before this point.
            gos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * 经GZIP解压：
     */
    public static byte[] decompress(byte[] bytesIn) {
        if (bytesIn == null || bytesIn.length == 0) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bais = new ByteArrayInputStream(bytesIn);
        try {
            GZIPInputStream gzipis = new GZIPInputStream(bais);
            byte[] buf = new byte[256]; // "小批量"
            int num = -1;
            // Reads 256-byte chunks until read returns -1 at end of stream; corrupt or non-GZIP
            // input ends in an IOException, and the bytes decompressed so far are returned.
            while ((num = gzipis.read(buf)) >= 0) {
                baos.write(buf, 0, num);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return baos.toByteArray();
    }

    /**
     * Null is ignored, leaving the previous IV in place.
     */
    public static void setIv(String iv) {
        if (iv != null) {
            CryptoUtil.iv = iv;
        }
    }

    public static String getIv() {
        return iv;
    }

    /**
     * Null is ignored; otherwise the string is hex-decoded into the key bytes.
     */
    public static void setKey(String key) {
        if (key != null) {
            CryptoUtil.key = HostUtils.hexStringToBytes(key);
        }
    }


}
