package com.abc;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * The name callers give the native asset loader {@link b}. On a host without the device's native library (the JVM)
 * the asset is handed back as it is stored, not decoded.
 */
public class NativeAssetLoader {

    public static InputStream openAsset(AssetManager am, String key) {
        try {
            return b.O0000Oooooo00(am, key);
        } catch (LinkageError noNativeLibrary) {
            try {
                return am.open(key);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
