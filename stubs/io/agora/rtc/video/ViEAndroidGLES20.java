// Stand-in for the Agora real-time video SDK (a video service with a native engine, not rebuilt
// here): the OpenGL surface, reported unsupported so that a plain SurfaceView is used.
package io.agora.rtc.video;

import android.content.Context;
import android.view.SurfaceView;

public class ViEAndroidGLES20 extends SurfaceView {
    public static boolean ventrodorsal(Context context) {
        return false;
    }

    public ViEAndroidGLES20(Context context) {
        super(context);
    }
}
