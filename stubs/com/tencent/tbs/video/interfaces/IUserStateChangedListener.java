// Stand-in for the Tencent X5 web engine's video player listener type (the stand-in engine has no player).
package com.tencent.tbs.video.interfaces;

public interface IUserStateChangedListener {
}
