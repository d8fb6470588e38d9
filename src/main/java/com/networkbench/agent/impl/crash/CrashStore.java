package com.networkbench.agent.impl.crash;

import java.util.Map;

/** Reports kept on the device until they are sent. */
public interface CrashStore {
    void put(String key, String value);

    Map<String, String> getAll();

    void remove(String key);

    void clear();
}
