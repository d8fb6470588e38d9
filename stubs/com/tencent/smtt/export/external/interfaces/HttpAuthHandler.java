// Stand-in for the Tencent X5 web engine's HTTP authentication answer.
package com.tencent.smtt.export.external.interfaces;

public interface HttpAuthHandler {
    boolean useHttpAuthUsernamePassword();

    void proceed(String username, String password);

    void cancel();
}
