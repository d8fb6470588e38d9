/*
 * Uploads local log files over HTTP, then keeps, deletes or size-records each one. The constructor
 * turns the given date strings into epoch-millisecond strings held in timestamps. sendLog drives
 * each file through uploadFile, which reads the whole file into memory, hashes it, builds the
 * request path and headers, and posts it through postData. A non-null reply without a JSON error
 * counts as success. stripSuffix supplies the name prefix used by the path, the headers and the
 * newest-file check in buildFileName.
 */
package com.networkbench.agent.impl.plugin.logging;

import com.networkbench.agent.impl.harvest.InitUrlConnection;
import com.networkbench.agent.impl.harvest.request.StatsRequest;
import com.networkbench.agent.impl.logtrack.SendLogRunnable;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.HostUtils;
import com.networkbench.agent.impl.util.JsonUtils;
import com.networkbench.agent.impl.util.ByteCodec;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import resemble.JetSelf;

public class LogUploader extends SendLogRunnable {
    private static final String TAG = JetSelf.ventrodorsal("", "");
    private static final String nameSeparator = JetSelf.ventrodorsal("", "");
    /**
     * Supplies the base request URL that buildFileName formats into the upload path.
     */
    private StatsRequest dataProcess;
    /**
     * Built once in the constructor and reused for every post; each post opens its own
     * HttpURLConnection through it.
     */
    private InitUrlConnection urlConnection;

    private String appKey;
    private String deviceType;
    /**
     * Holds epoch-millisecond strings in input order; buildFileName compares only the last entry.
     */
    private List<String> timestamps;//日志天数数组

    public LogUploader(StatsRequest dataProcess, String url, String userHeader, String osVersion, String appkey, String deviceType, String[] timestamps) {
        this.dataProcess = dataProcess;
        this.urlConnection = new InitUrlConnection(url, userHeader, osVersion);
        // A null app key becomes empty so the header value is never null.
        this.appKey = appkey == null ? "" : appkey;
        // Upper-cased once here, so header values derived from it later are already upper case.
        this.deviceType = (deviceType == null ? "" : deviceType).toUpperCase();
        this.timestamps = new ArrayList();

        // Runs after the list is created, because parseTimestamps appends to it.
        parseTimestamps(timestamps);
        AgentLog.log(JetSelf.ventrodorsal("",""), JetSelf.ventrodorsal("","") + appkey +
                JetSelf.ventrodorsal("","") + deviceType);
    }

    /**
     * Parses each entry with one shared format and stores its epoch milliseconds as a decimal
     * string.
     */
    public void parseTimestamps(String[] timestamps) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(JetSelf.ventrodorsal("",""));
            for (String time : timestamps) {
                time = Long.toString(simpleDateFormat.parse(time).getTime());
                AgentLog.log(TAG, JetSelf.ventrodorsal("","") + time);
                this.timestamps.add(time);
            }
        } catch (Throwable e) {
            AgentLog.logException(TAG, JetSelf.ventrodorsal("",""), e);
        }
    }

    /**
     * Uploads one file, then calls finish() whatever the result, and only after that touches the
     * file on disk.
     */
    @Override
    public void sendLog(File file) {
        boolean success = uploadFile(file);
        AgentLog.log(TAG, JetSelf.ventrodorsal("","") + success + JetSelf.ventrodorsal("","") + file.getName());

        finish();

        // A name containing the separator is always deleted after the attempt, and its size is
        // recorded under buildPath only on success. Any other name is deleted only on success and
        // otherwise stays on disk.
        if (file.getName().contains(nameSeparator)) {
            if (success) {
                HostUtils.recordFileSize(file.length(), buildPath(file));
            }

            file.delete();
        } else {
            if (success) {
                file.delete();
            }
        }
    }

    /**
     * Returns true only when the post got a reply that isValidResponse accepts; every exception is
     * logged and yields false.
     */
    private boolean uploadFile(File file) {
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        byte[] encodedData = null;
        String hash = "";
        boolean success = false;
        try {
            fis = new FileInputStream(file);
            baos = new ByteArrayOutputStream();
            // Copies the file in 2048-byte chunks, so the whole file ends up in memory before
            // posting.
            byte[] buf = new byte[2048];
            int len;
            while ((len = fis.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            baos.flush();

            encodedData = baos.toByteArray();
            if (encodedData == null) {
                encodedData = new byte[0];
            }


            // An empty file keeps an empty hash but is still posted.
            if (0 != encodedData.length) {
                // In ltMode the hash covers the ByteCodec-encoded bytes and is upper-cased;
                // otherwise it covers the raw bytes. Either way the raw bytes are what get posted.
                if (AgentConfig.getInstance().ltMode) {
                    // LT模式下HashCode基于编码后的content
                    hash = HostUtils.digest(ByteCodec.encode(encodedData)).toUpperCase();
                } else {
                    hash = HostUtils.digest(encodedData);
                    AgentLog.log(TAG, JetSelf.ventrodorsal("","") + hash);
                }
            }

            // The reply bytes replace the file bytes in encodedData; postData returns null on
            // failure.
            encodedData = postData(buildFileName(file.getName()), encodedData, buildHeaders(file.getName(), hash));
            success = isValidResponse(encodedData);
        } catch (FileNotFoundException e) {
            AgentLog.logException(TAG, JetSelf.ventrodorsal("",""), e);
        } catch (Throwable e) {
            AgentLog.logException(TAG, JetSelf.ventrodorsal("",""), e);
        } finally {
            closeQuietly(fis);
            closeQuietly(baos);
        }

        return success;
    }

    /**
     * A null reply is invalid; otherwise the reply text is valid when JsonUtils.hasError finds no
     * error.
     */
    private boolean isValidResponse(byte[] data) throws JSONException {
        boolean valid = false;

        if (data != null) {
            // Decodes with the platform default charset.
            String encodedDataStr = new String(data);
            AgentLog.log(TAG, JetSelf.ventrodorsal("","") + encodedDataStr);
            if (!JsonUtils.hasError(encodedDataStr))
                valid = true;

        }

        return valid;
    }

    /**
     * For a file in parent P named X + separator + Y, returns P, File.separator, X; a name without
     * the separator is used whole.
     */
    private String buildPath(File file) {
        String path = file.getParent() + File.separator + stripSuffix(file.getName());
        AgentLog.log(TAG, JetSelf.ventrodorsal("","") + path);
        return path;
    }

    /**
     * Builds four headers: the app key, the device type, the content hash, and the name prefix
     * from stripSuffix.
     */
    private HashMap<String, String> buildHeaders(String fileName, String hash) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(JetSelf.ventrodorsal("",""), appKey);
        // The same deviceType value is sent in both modes; only the header name and the log line
        // differ.
        if (AgentConfig.getInstance().ltMode) {
            String platform = deviceType.toUpperCase();
            headers.put(JetSelf.ventrodorsal("",""), platform);
            AgentLog.log(TAG, JetSelf.ventrodorsal("","") + deviceType);
        } else {
            headers.put(JetSelf.ventrodorsal("",""), deviceType);
            AgentLog.log(TAG, JetSelf.ventrodorsal("",""));
        }

        headers.put(JetSelf.ventrodorsal("",""), hash);
        headers.put(JetSelf.ventrodorsal("",""), stripSuffix(fileName));
        return headers;
    }

    //取第一个参数，时间戳
    public String stripSuffix(String fileName) {
        // Returns the part before the first separator, or the whole name when the separator is
        // absent.
        final String separator = nameSeparator;

        if (fileName.contains(separator)) {
            String dateStamp = fileName;
            // String.split reads the separator as a regular expression, and the length check keeps
            // the whole name when split yields no pieces.
            String[] splitArr = fileName.split(separator);
            if (splitArr != null && splitArr.length > 0) {
                dateStamp = splitArr[0];
            }
            return dateStamp;
        }

        return fileName;
    }

    /**
     * Formats the upload path from the request URL and a 0/1 flag. The flag is 1 only when the
     * file's name prefix equals the last parsed timestamp; for example, a prefix equal to the
     * final entry gives 1, and one equal to any earlier entry gives 0.
     */
    private String buildFileName(String name) {
        String dateStamp = stripSuffix(name);
        if (dateStamp == null) {
            AgentLog.d(TAG, JetSelf.ventrodorsal("",""));
            return "";
        }

        boolean newest = false;
        //判断是否是日志最新日志
        if (timestamps.size() > 0 && timestamps.get(timestamps.size() - 1).equals(dateStamp))
            newest = true;

        return MessageFormat.format(JetSelf.ventrodorsal("",""), dataProcess.getRequestUrl(), newest ? 1 : 0);
    }

    /**
     * Closes a stream and logs any failure, so cleanup in finally blocks never throws.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                AgentLog.logException(TAG, JetSelf.ventrodorsal("",""), e);
            }
        }
    }

    /**
     * Posts data with the given headers to path and returns the full reply body, or null if any
     * step throws.
     */
    private byte[] postData(String path, byte[] data, Map<String, String> headers) {
        byte[] encryptedData = null;

        InputStream is = null;
        OutputStream os = null;

        HttpURLConnection urlConnection = null;
        ByteArrayOutputStream baos = null;

        byte[] postContent = data;

        AgentLog.log(TAG, JetSelf.ventrodorsal("","") + path);

        try {
            // Request headers are added after the connection is configured and before the body is
            // written, as HttpURLConnection requires.
            urlConnection = this.urlConnection.configureConnectionForLogTrack(path);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod(JetSelf.ventrodorsal("",""));

            os = urlConnection.getOutputStream();
            os.write(postContent);
            os.flush();

            // Forces the request to complete before the reply is read; for an error status
            // getInputStream throws, and the method returns null.
            urlConnection.getResponseCode();

            baos = new ByteArrayOutputStream();
            is = urlConnection.getInputStream();

            byte[] buf = new byte[2048];
            int len;
            while ((len = is.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            encryptedData = baos.toByteArray();
        } catch (ProtocolException e) {
            AgentLog.logException(TAG, JetSelf.ventrodorsal("",""), e);
        } catch (MalformedURLException e) {
            AgentLog.logException(TAG, JetSelf.ventrodorsal("",""), e);
        } catch (Throwable e) {
            AgentLog.logException(TAG, JetSelf.ventrodorsal("",""), e);
        } finally {
            // Closes both streams and disconnects on every path, including failures.
            closeQuietly(os);
            closeQuietly(is);
            closeQuietly(baos);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return encryptedData;
    }
}
