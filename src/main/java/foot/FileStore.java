/*
 * Stores and loads text files under basePath in the app's files directory, with a bundled asset as
 * a fallback. read goes through readInternal to readFile; when the stored text is empty or not a
 * JSON object, it switches to readAsset. readAsset reverses Base64 on asset text that does not
 * already parse as JSON. write goes through writeFile, which first creates any missing directories
 * and the file. I/O failures are caught and turn into empty or partial strings, or into a skipped
 * write.
 */
package foot;

import android.util.Base64;
import android.util.Log;

import art.AppHolder;

import com.abc.NativeAssetLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import recording.JsonHelper;
import resemble.Decoder;

public class FileStore {
    public static String TAG = Decoder.decode("", "");
    /**
     * Computed once when the class loads, from AppHolder's context, so that context must exist
     * before FileStore is first used.
     */
    public static String basePath = AppHolder.get().getFilesDir().getPath() + Decoder.decode("", "");

    /**
     * Text that already parses as a JSON object or array comes back unchanged; anything else is
     * treated as Base64 and decoded into UTF-8 text.
     */
    public static String decodeIfEncoded(String strOrBase64) {
        if (isJsonObject(strOrBase64) || isJsonArray(strOrBase64))
            return strOrBase64;
        byte[] data = Base64.decode(strOrBase64, Base64.DEFAULT);
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String readFile(String dirPath, String filePath) {
        File file = new File(dirPath + Decoder.decode("", "") + filePath);
        Log.d(TAG, Decoder.decode("", "") + file.getPath() + Decoder.decode("", "") + file.exists());
        // A missing file yields an empty string, which read takes as its cue to load the asset.
        if (!file.exists()) return "";

        FileInputStream is = null;
        InputStreamReader reader = null;
        BufferedReader bufferReader = null;
        try {
            is = new FileInputStream(file);
            reader = new InputStreamReader(is, StandardCharsets.UTF_8);
            bufferReader = new BufferedReader(reader);
            StringBuffer buffer = new StringBuffer();
            String temp;
            try {
                // Each line gets a trailing newline, so a file holding {"a":1} comes back as
                // {"a":1} followed by a newline, which read trims off.
                while ((temp = bufferReader.readLine()) != null) {
                    buffer.append(temp);
                    buffer.append("\n");
                }
            } catch (IOException e) {
            }
            // A read error partway through still returns the lines gathered before it, while a
            // failure to open the stream returns an empty string from the outer catch.
            return buffer.toString();
        } catch (IOException e) {
            return "";
        } finally {
            // The stream and its reader are closed in separate try blocks, so a failure closing
            // one does not skip the other.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (reader != null) reader.close();
            } catch (IOException e) {
            }
        }
    }

    public static String readAsset(String filePath) {
        StringBuilder sb = new StringBuilder();
        InputStreamReader in = null;
        BufferedReader bufReader = null;
        try {
            in = new InputStreamReader(NativeAssetLoader.openAsset(AppHolder.get().getResources().getAssets(), filePath));
            bufReader = new BufferedReader(in);
            String line;
            while ((line = bufReader.readLine()) != null) {
                // Unlike readFile, lines are joined with no separator, so "ab" and "cd" on two
                // lines read as "abcd".
                sb.append(line);
            }
        } catch (Exception e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                    in = null;
                }
                if (bufReader != null) {
                    bufReader.close();
                    bufReader = null;
                }
            } catch (IOException e) {
            }
        }
        // Decoding runs after joining, so Base64 text split across several lines is decoded as one
        // string.
        return decodeIfEncoded(sb.toString());
    }

    public static void writeFile(String dirPath, String filePath, String content) {
        File dir = new File(dirPath);
        File file = new File(dirPath + Decoder.decode("", "") + filePath);

        Log.d(TAG, Decoder.decode("", "") + file.getPath());

        FileOutputStream outputStream = null;
        try {
            // Missing directories and the file itself are created first, so even a write that is
            // skipped leaves an empty file behind.
            if (!dir.exists()) dir.mkdirs();
            if (!file.exists()) {
                Log.d(TAG, Decoder.decode("", ""));
                file.createNewFile();
            }

            // Content of length 0 or 1 is not written and any existing file content stays; "{}",
            // with length 2, is written.
            if (content.length() > 1) {
                Log.d(TAG, Decoder.decode("", "") + file.getPath() + Decoder.decode("", "") + file.exists());
                outputStream = new FileOutputStream(file);
                // FileOutputStream truncates the file on open, so the new bytes, encoded with the
                // platform default charset, replace the old content entirely.
                outputStream.write(content.getBytes());
                outputStream.flush();
                outputStream.close();
            }

        } catch (IOException e) {
        } finally {
            try {
                // This second close covers the path where write or flush threw before the close
                // above.
                if (outputStream != null) outputStream.close();
            } catch (IOException e) {
            }
        }
    }

    // Falls back to the bundled asset when the stored copy is empty or not valid JSON.
    public static String read(String filePath) {
        Log.d(TAG, Decoder.decode("", ""));
        // trim also strips the trailing newline that readFile appends.
        String content = readInternal(filePath).trim();
        if (content.length() >= 1 && JsonHelper.isJson(content)) {
            try {
                // Only an object passes here. A stored top-level array fails either here or at
                // isJson, so it is replaced by the asset either way.
                new JSONObject(content);
            } catch (JSONException jsonEx) {
                Log.d(TAG, Decoder.decode("", ""));
                content = readAsset(filePath);
            }
        } else {
            Log.d(TAG, Decoder.decode("", ""));
            content = readAsset(filePath);
        }
        return content;
    }

    /**
     * Both write and readInternal resolve filePath against basePath, so the same name always
     * refers to the same file.
     */
    public static void write(String filePath, String content) {
        writeFile(basePath, filePath, content);
    }

    public static String readInternal(String filePath) {
        return readFile(basePath, filePath);
    }

    /**
     * Validity is tested by a full parse, so isJsonObject and isJsonArray never both return true
     * for the same string.
     */
    public static boolean isJsonObject(String str) {
        try {
            new JSONObject(str);
            return true;
        } catch (JSONException jsonEx) {
            return false;
        }
    }

    public static boolean isJsonArray(String str) {
        try {
            new JSONArray(str);
            return true;
        } catch (JSONException jsonEx) {
            return false;
        }
    }
}
