/*
 * Keeps one process-wide engine in a static field behind a synchronized create and destroy pair,
 * and declares the session, capture, preview and audio calls that a concrete engine implements.
 * create returns null when the context is null or a static check on RtcEngineImpl fails. Otherwise
 * it builds the engine on the first call, and on later calls passes the new context, app id and
 * handler to the existing object. destroy releases the engine and clears the field, so the next
 * create builds a fresh one.
 */
package their;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.video.ViEAndroidGLES20;

public abstract class RtcEngineBase
{
    /**
     * Shared by create and destroy. It is null before the first successful create and again after
     * destroy.
     */
    public static RtcEngineImpl instance;

    public static synchronized RtcEngineBase create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception
    {
        if ((context == null) || (!RtcEngineImpl.deviation())) {
            return null;
        }
        if (instance == null) {
            instance = new RtcEngineImpl(context, appId, handler);
        } else {
            instance.polar(context, appId, handler);
        }
        return instance;
    }

    public static synchronized void destroy()
    {
        if (instance == null) {
            return;
        }
        instance.peenge();
        instance = null;
        System.gc();
    }

    public static SurfaceView createSurfaceView(Context context)
    {
        SurfaceView surface;
        // A context check on the GL view class picks either a GL-backed surface or a plain
        // SurfaceView.
        if (ViEAndroidGLES20.ventrodorsal(context))
        {
            surface = new ViEAndroidGLES20(context);
        }
        else
        {
            surface = new SurfaceView(context);
        }
        surface.setVisibility(View.VISIBLE);

        return surface;
    }

    public abstract int enableCapture();

    public abstract int attachLocalView(boundary.RenderTarget localTarget);

    public abstract int attachRemoteView(boundary.RenderTarget remoteTarget);

    public abstract int startPreview();

    public abstract int disableCapture();

    public abstract int stopPreview();


    public abstract int leaveSession();

    public abstract int applySettings(int mode, int value);

    public abstract int setProfile(int profile);

    public abstract int muteLocalAudio(boolean muted);

    public abstract int muteAllRemoteAudio(boolean muted);

    public abstract int setSpeakerEnabled(boolean enabled);

    public abstract int joinSession(String key, String name, String info, int id);

    public abstract int muteRemoteAudio(int id, boolean muted);
}
