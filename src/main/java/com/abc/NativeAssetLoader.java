package com.abc;

import android.content.res.AssetManager;

import java.io.InputStream;

/** The name callers give the native asset loader {@link b}. */
public class NativeAssetLoader {

    public static InputStream openAsset(AssetManager am, String key) {
        return b.O0000Oooooo00(am, key);
    }
}
