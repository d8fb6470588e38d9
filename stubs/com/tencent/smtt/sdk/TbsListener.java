// Stand-in for the Tencent X5 web engine's core download listener (the stand-in engine downloads nothing).
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int stateCode);

    void onInstallFinish(int stateCode);

    void onDownloadProgress(int progress);
}
