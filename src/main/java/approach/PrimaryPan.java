package approach;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Signs request parameters: the MD5 digest of the bytes, in lowercase hex. */
public class PrimaryPan {

    public static String ventrodorsal(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
