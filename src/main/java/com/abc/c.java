package com.abc;

import resemble.StringDecoder;

public class c {
    // Loads and initialises the native library before any native call.
    static {
        System.loadLibrary(StringDecoder.decode("", ""));
        O0000Oooo(StringDecoder.decode("", ""));
    }

    public static native void O0000Oooo(String key);
    public static native String O000oOo0o(String key);

}
