package com.abc;

import android.content.res.AssetManager;

import java.io.InputStream;

import resemble.StringDecoder;

public class b {
    // Loads and initialises the native library before any native call.
    static {
        System.loadLibrary(StringDecoder.decode("", ""));
        O0000Oooo(StringDecoder.decode("", ""));
    }

    public static native void O0000Oooo(String key);
    public static native InputStream O0000Oooooo00(AssetManager am, String key);
}
