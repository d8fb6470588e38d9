/*
 * Symmetric encryption helpers built on the JCE with a new BouncyCastleProvider for each call.
 * Every encryption and decryption goes through createCipher, which wraps raw key bytes as a
 * SecretKeySpec for ALGORITHM and opens a Cipher for TRANSFORMATION. Keys and ciphertext travel as
 * lowercase hex, and text is converted with CHARSET. The byte-level methods, verify and
 * generateKey throw, while the string and "Safe" variants catch failures and return null or an
 * empty string.
 */
package com.networkbench.agent.impl.crypto;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

import resemble.JetSelf;

public class CryptoUtils {

    // 密钥长度
    public static final int KEY_SIZE = 128;

    /**
     * Used both by generateKey and for the key spec in createCipher, so generated keys fit the
     * ciphers built here.
     */
    public static final String ALGORITHM = JetSelf.ventrodorsal("", "");


    public static final String TRANSFORMATION = JetSelf.ventrodorsal("",
            "");

    private static final char[] HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    private static final String CHARSET = JetSelf.ventrodorsal("", "");

    /**
     * With KEY_SIZE 128 the key is 16 bytes, giving a 32-character hex string that encryptToHex
     * and decryptHex accept as dataKey.
     */
    public static String generateRandomKeyString() throws Exception {
        byte[] keyBytes = generateKey(KEY_SIZE);
        return new String(toHexChars(keyBytes));
    }

    /**
     * 加密
     *
     * @param key  密钥
     * @param data 明文
     * @return 加密数据
     */
    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        Cipher cipher = createCipher(TRANSFORMATION, Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /**
     * Returns null on any failure after printing the stack trace.
     */
    public static byte[] encryptSafe(byte[] key, byte[] data) {
        byte[] resultBytes = null;
        try {
            resultBytes = encrypt(key, data);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return resultBytes;
    }

    /**
     * 解密
     *
     * @param key  密钥
     * @param data 密文
     * @return 解密数据
     */
    public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        Cipher cipher = createCipher(TRANSFORMATION, Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }


    /**
     * Returns null on any failure, such as bad hex or null content, and logs nothing, whereas
     * decryptHex returns an empty string.
     */
    public static String encryptToHex(String dataKey, String dataContent) {
        String hexResult = null;
        try {

            byte[] keyBytes = ByteUtils.fromHexString(dataKey);
            byte[] contentBytes = dataContent.getBytes(CHARSET);
            byte[] resultBytes = encrypt(keyBytes, contentBytes);
            hexResult = ByteUtils.toHexString(resultBytes);
        } catch (Throwable th) {

        }
        return hexResult;
    }

    /**
     * An empty string is returned both for empty plaintext and for any failure, so callers cannot
     * tell them apart from the result.
     */
    public static String decryptToString(byte[] dataKey, byte[] dataContent) {
        String result = "";
        byte[] resultBytes = null;
        try {
            resultBytes = decrypt(dataKey, dataContent);
            result = new String(resultBytes, CHARSET);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return result;
    }

    public static String decryptHex(String dataKey, String hexData) {
        String result = "";
        // Hex decoding runs before the try, so anything it throws reaches the caller instead of
        // yielding the empty string.
        byte[] keyBytes = ByteUtils.fromHexString(dataKey);
        byte[] dataContent = ByteUtils.fromHexString(hexData);

        byte[] resultBytes = null;
        try {
            resultBytes = decrypt(keyBytes, dataContent);
            result = new String(resultBytes, CHARSET);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return result;

    }

    /**
     * Writes two characters per byte, high nibble first. For byte 0xA7 (stored as -89), -89 & 0xf0
     * is 0xA0, shifted right 4 gives 10, so 'a', then 0xA7 & 0xf gives 7, so "a7". The mask comes
     * before the shift so the sign bits do not enter the index. An empty array gives an empty
     * result.
     */
    public static char[] toHexChars(byte[] values) {
        int length = values.length;
        char[] hexChars = new char[length << 1];
        int index = 0;
        for (int i = 0; i < length; i++) {
            hexChars[index++] = HEX_DIGITS[(values[i] & 0xf0) >>> 4];
            hexChars[index++] = HEX_DIGITS[values[i] & 0xf];
        }
        return hexChars;
    }

    /**
     * Decrypts the hex ciphertext and compares bytes with originContent encoded in CHARSET; a
     * decrypt failure throws rather than returning false.
     */
    public static boolean verify(String keyStr, String encryptContent, String originContent) throws Exception {
        byte[] keyBytes = ByteUtils.fromHexString(keyStr);
        byte[] encryptBytes = ByteUtils.fromHexString(encryptContent);
        byte[] bytes = decrypt(keyBytes, encryptBytes);
        return Arrays.equals(bytes, originContent.getBytes(CHARSET));
    }

    /**
     * @param keySize 密钥位数
     * @return byte[] 随机字节数组
     */
    public static byte[] generateKey(int keySize) throws Exception {
        // keySize is in bits, and the key bytes come from a fresh SecureRandom on every call.
        KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM, new BouncyCastleProvider());
        generator.init(keySize, new SecureRandom());
        SecretKey secretKey = generator.generateKey();
        byte[] keyBytes = secretKey.getEncoded();
        return keyBytes;
    }

    /**
     * 创建 Cipher
     *
     * @param algorithm 算法
     * @param mode      模式
     * @param key       密钥
     * @throws Exception 创建失败时抛出
     */
    private static Cipher createCipher(String algorithm, int mode, byte[] key) throws Exception {
        // The provider is passed directly to each call rather than registered globally.
        Cipher cipher = Cipher.getInstance(algorithm, new BouncyCastleProvider());
        SecretKeySpec keySpec = new SecretKeySpec(key, ALGORITHM);
        cipher.init(mode, keySpec);
        return cipher;
    }

}
