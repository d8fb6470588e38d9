package com.networkbench.agent.impl.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Objects;

import resemble.JetSelf;

public class StringUtils {
    /**
     * Determines if a string is empty or {@code null}.
     *
     * @param str The string to test, may be {@code null}.
     * @return {@code true} if the string is empty or {@code null}.
     */
    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    /**
     * Returns {@code true} if the contents of the two {@code CharSequence}s are equal.
     */
    public static boolean contentEquals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        int len = a.length();
        if (len != b.length()) {
            return false;
        }

        // Attempt to compare the literal values to help performance.
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }

        for (int i = 0; i < len; i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the string representation of the {@link Throwable} stack trace.
     */
    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        // No trace is returned when an unknown host is anywhere in the cause chain.
        Throwable t = tr;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    public static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return JetSelf.ventrodorsal("", "");
            case Log.DEBUG:
                return JetSelf.ventrodorsal("", "");
            case Log.INFO:
                return JetSelf.ventrodorsal("", "");
            case Log.WARN:
                return JetSelf.ventrodorsal("", "");
            case Log.ERROR:
                return JetSelf.ventrodorsal("", "");
            case Log.ASSERT:
                return JetSelf.ventrodorsal("", "");
            default:
                return JetSelf.ventrodorsal("", "");
        }
    }

    /**
     * Convert a {@link Object} value to its string representation suitable for logging.
     *
     * @param o the value.
     * @return the stringified value.
     */

    public static String valueToString(Object o) {
        if (o == null) {
            return JetSelf.ventrodorsal("", "");
        } else if (!o.getClass().isArray()) {
            return o.toString();
        } else if (o instanceof boolean[]) {
            return Arrays.toString((boolean[]) o);
        } else if (o instanceof byte[]) {
            return Arrays.toString((byte[]) o);
        } else if (o instanceof char[]) {
            return Arrays.toString((char[]) o);
        } else if (o instanceof short[]) {
            return Arrays.toString((short[]) o);
        } else if (o instanceof int[]) {
            return Arrays.toString((int[]) o);
        } else if (o instanceof long[]) {
            return Arrays.toString((long[]) o);
        } else if (o instanceof float[]) {
            return Arrays.toString((float[]) o);
        } else if (o instanceof double[]) {
            return Arrays.toString((double[]) o);
        } else if (o instanceof Object[]) {
            return Arrays.deepToString((Object[]) o);
        }
        return JetSelf.ventrodorsal("", "");
    }

    /**
     * Throws a {@code NullPointerException} if {@code obj} is {@code null}.
     *
     * @param obj an object reference to check
     * @return {@code obj}
     */

    public static <T> T checkNotNull(T obj) {
        Objects.requireNonNull(obj);
        return obj;
    }

    private StringUtils() {
    }
}
