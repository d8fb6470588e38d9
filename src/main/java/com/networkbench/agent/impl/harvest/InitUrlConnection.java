/*
 * Keeps a base url, a user header and an OS version fixed at construction.
 * configureConnectionForLogTrack appends a path, sets 20-second connect and read timeouts and two
 * request headers, and returns the connection still unconnected, so the caller chooses the method
 * and sends the body. isMainProcess is a separate static check against the running process list.
 */
package com.networkbench.agent.impl.harvest;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.networkbench.agent.impl.util.AgentConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens the connections of the log uploads to the collector, with the agent's user header and OS version. */
public class InitUrlConnection {
    private final String url;
    private final String userHeader;
    private final String osVersion;

    public InitUrlConnection(String url, String userHeader, String osVersion) {
        this.url = url;
        this.userHeader = userHeader;
        this.osVersion = osVersion;
    }

    public HttpURLConnection configureConnectionForLogTrack(String path) throws IOException {
        // The path is appended as is, so it must bring its own slash when the base url does not
        // end with one.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        connection.setConnectTimeout(20000);
        connection.setReadTimeout(20000);
        connection.setRequestProperty("User-Agent", userHeader);
        connection.setRequestProperty("X-Os-Version", osVersion);
        return connection;
    }

    // True when the app runs in its main process, the one named as its package.
    public static boolean isMainProcess() {
        Context context = AgentConfig.getInstance().getContext();
        if (context == null) {
            // Without a context the process is taken to be the main one; the same answer is given
            // when the process list is unavailable or the current pid is not in it.
            return true;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                // Only an exact match with the package name counts, so a process named like the
                // package plus ":remote" gives false.
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
