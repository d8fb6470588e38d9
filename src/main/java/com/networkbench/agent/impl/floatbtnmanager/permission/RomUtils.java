/*
 * Static helpers that identify the device vendor and ROM from substrings of Build.MANUFACTURER and
 * from the first line printed by shell commands. execShellCommand runs those commands.
 * getRomVersion and getRomVersionNumber turn that line into numbers for RomPermission and
 * ComponentPermission, and return -1 and 4.0 respectively when it can't be used.
 */
package com.networkbench.agent.impl.floatbtnmanager.permission;

import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import resemble.StringDecoder;

public class RomUtils {
    private static final AgentLogger logger = LoggerFactory.getLogger();

    public static boolean isVendorBrand() {
        // The substring match on the manufacturer is case-sensitive.
        return Build.MANUFACTURER.contains(StringDecoder.decode("", ""));
    }

    public static boolean isRomPropertyMatch() {
        String value = execShellCommand(StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            // The first substring is matched case-sensitively, and the second is matched against
            // the value lowercased in the default locale; null or empty output gives false.
            return value.contains(StringDecoder.decode("", "")) || value.toLowerCase(Locale.getDefault()).contains(StringDecoder.decode("", ""));
        }
    }

    public static boolean isManufacturerMatch() {
        String manufacturer = Build.MANUFACTURER;
        return manufacturer.contains(StringDecoder.decode("", "")) || manufacturer.contains(StringDecoder.decode("", ""));
    }

    public static int getRomVersion() {
        String value = execShellCommand(StringDecoder.decode("", ""));
        if (value != null) {
            try {
                // Drops the first character and parses the rest, so x12 gives 12. An empty value
                // throws inside substring and, like any parse error, is logged and gives -1.
                return Integer.parseInt(value.substring(1));
            } catch (Throwable e) {
                logger.log(StringDecoder.decode("", "") + value);
            }
        }

        return -1;
    }

    public static double getRomVersionNumber() {
        try {
            String value = execShellCommand(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(value)) {
                // Parses the text after the first occurrence of the separator. If the separator is
                // absent, indexOf gives -1, so the whole value is parsed from index 0.
                return Double.parseDouble(value.substring(value.indexOf(StringDecoder.decode("", "")) + 1));
            }
        } catch (Throwable e) {
            AgentLog.logThrowable(StringDecoder.decode("", ""), e);
        }

        return 4.0D;
    }

    // Runs the command and returns the first line of its output, or null on an I/O error
    public static String execShellCommand(String command) {
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode("", "") + command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // readLine also returns null when the command prints nothing, so a null result doesn't
            // always mean an I/O error.
            return reader.readLine();
        } catch (IOException e) {
            logger.log(StringDecoder.decode("", "") + command);
            return null;
        } finally {
            // The reader is closed on every path; a failure to close is only logged and doesn't
            // change the returned value.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    logger.log(StringDecoder.decode("", ""));
                }
            }
        }
    }

    public static boolean hasRomProperty() {
        String value = execShellCommand(StringDecoder.decode("", ""));
        // True only when the command printed a non-empty first line.
        return !TextUtils.isEmpty(value);
    }
}
