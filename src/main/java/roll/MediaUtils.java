package roll;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.Os;

public class MediaUtils {

    /**
     * Convert arrays of primitive types (such as {@code int[]} or {@code long[]}) to {@code long[]}.
     * If {@code array} is neither of these types, {@code null} is returned.
     */
    public static long[] toLongArray(Object array) {
        if (array instanceof int[]) {
            int[] intArray = (int[]) array;
            long[] longArray = new long[intArray.length];
            for (int i = 0; i < intArray.length; ++i) {
                longArray[i] = intArray[i];
            }
            return longArray;
        } else if (array instanceof long[]) {
            return (long[]) array;
        }
        return null;
    }

    /**
     * Return {@code true} iff the beginning prefix of data matches the bytes in target.
     */
    public static boolean startsWith(byte[] data, byte[] target) {
        if (data == null || target == null || data.length < target.length) {
            return false;
        }
        for (int i = 0; i < target.length; ++i) {
            if (data[i] != target[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Return string representation of bytes in hex format (lower case).
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; ++i) {
            sb.append(String.format("%02x", bytes[i]));
        }
        return sb.toString();
    }

    public static class DataSourceSetter {
        public static void setDataSource(MediaMetadataRetriever retriever, MediaDataSource mds) {
            retriever.setDataSource(mds);
        }
    }

    public static class FileOps {
        public static java.io.FileDescriptor dup(java.io.FileDescriptor fd) throws android.system.ErrnoException {
            return Os.dup(fd);
        }

        public static long seek(java.io.FileDescriptor fd, long offset, int whence)
                throws android.system.ErrnoException {
            return Os.lseek(fd, offset, whence);
        }

        public static void close(java.io.FileDescriptor fd) throws android.system.ErrnoException {
            Os.close(fd);
        }
    }
}
