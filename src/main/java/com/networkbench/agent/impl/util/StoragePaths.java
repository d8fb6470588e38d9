package com.networkbench.agent.impl.util;

import java.io.File;

/** The agent's folders on the device: its root, and the cache below it. */
public class StoragePaths {
    private final String rootPath;

    public StoragePaths(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getCachePath() {
        return rootPath + File.separator + "cache";
    }
}
