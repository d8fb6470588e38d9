package com.networkbench.agent.impl.background;

/** Told when the app comes to the foreground and when it goes to the background. */
public interface ApplicationStateListener {
    void onApplicationForeground(ApplicationStateEvent e);

    void onApplicationBackground(ApplicationStateEvent e);
}
