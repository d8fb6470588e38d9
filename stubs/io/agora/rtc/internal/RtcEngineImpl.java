// Stand-in for the Agora real-time video SDK (a video service with a native engine, not rebuilt
// here): no native engine can be loaded, so deviation() says so and RtcEngineBase.create gives null.
package io.agora.rtc.internal;

import android.content.Context;

import their.IRtcEngineEventHandler;
import their.RtcEngineCore;

public class RtcEngineImpl extends RtcEngineCore {
    public static boolean deviation() {
        return false;
    }

    public static void nativeLog(int level, String message) {
    }

    /**
     * Construction always fails, because polar always throws UnsupportedOperationException, so no
     * instance of this stub is ever made; the Agora SDK's engine instead sets itself up on its
     * native library when built.
     */
    public RtcEngineImpl(Context context, String appId, IRtcEngineEventHandler handler) {
        polar(context, appId, handler);
    }

    public void polar(Context context, String appId, IRtcEngineEventHandler handler) {
        throw new UnsupportedOperationException("no native video engine");
    }

    public void peenge() {
    }

    public int enableCapture() {
        return -1;
    }

    public int attachLocalView(boundary.RenderTarget localTarget) {
        return -1;
    }

    public int attachRemoteView(boundary.RenderTarget remoteTarget) {
        return -1;
    }

    public int startPreview() {
        return -1;
    }

    public int disableCapture() {
        return -1;
    }

    public int stopPreview() {
        return -1;
    }

    public int leaveSession() {
        return -1;
    }

    public int applySettings(int mode, int value) {
        return -1;
    }

    public int setProfile(int profile) {
        return -1;
    }

    public int muteLocalAudio(boolean muted) {
        return -1;
    }

    public int muteAllRemoteAudio(boolean muted) {
        return -1;
    }

    public int setSpeakerEnabled(boolean enabled) {
        return -1;
    }

    public int joinSession(String key, String name, String info, int id) {
        return -1;
    }

    public int muteRemoteAudio(int id, boolean muted) {
        return -1;
    }
}
