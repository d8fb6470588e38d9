package com.abc;

/**
 * The name callers give the native string table {@link c}. On a host without the device's native library (the JVM)
 * nothing is decoded: the text is "", as the other hidden strings are.
 */
public class NativeStringTable {

    public static String decode(String key) {
        try {
            return c.O000oOo0o(key);
        } catch (LinkageError noNativeLibrary) {
            return "";
        }
    }
}
