package com.networkbench.agent.impl.instrumentation;

/** What the app's network library offers the agent. */
public class NetworkLibInit {
    // Connection timings need OkHttp's EventListener (OkHttp 3.11 and later).
    public static boolean checkOkhttpVersionForTcp() {
        try {
            Class.forName("okhttp3.EventListener$Factory");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
