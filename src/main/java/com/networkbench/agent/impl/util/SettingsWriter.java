package com.networkbench.agent.impl.util;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Keeps a settings text (such as the collector's last configuration answer) as a file in the agent's storage folder. */
public class SettingsWriter {
    private static final AgentLogger LOG = LoggerFactory.getLogger();
    private final String directory;

    public SettingsWriter(String directory) {
        this.directory = directory;
    }

    // Replaces the file's content; a failure is logged and leaves the agent running.
    public boolean save(String name, String content) {
        try {
            File file = new File(directory, name);
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            LOG.error("settings not saved", e);
            return false;
        }
    }
}
