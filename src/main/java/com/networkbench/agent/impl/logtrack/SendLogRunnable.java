package com.networkbench.agent.impl.logtrack;

import java.io.File;

/** Uploads one log file handed to it by Logan, on Logan's thread. */
public abstract class SendLogRunnable implements Runnable {
    private File file;

    void setFile(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        if (file != null) {
            sendLog(file);
        }
    }

    public abstract void sendLog(File file);

    // The upload of the current file is over: the runnable takes the next one.
    public void finish() {
        file = null;
    }
}
