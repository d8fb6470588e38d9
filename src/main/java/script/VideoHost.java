/*
 * Interface taking a TBS video user-state listener and forwarding activity results.
 */
package script;

import android.content.Intent;

import com.tencent.tbs.video.interfaces.IUserStateChangedListener;

public interface VideoHost {
    void setUserStateListener(IUserStateChangedListener listener);
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
