/*
 * Turns the scroll tasks' message codes into WheelView calls on this handler's thread. 1000
 * redraws the view, 2000 calls armomancy with PrimaryPan.helix, and 3000 calls biedermeier; any
 * other code is ignored.
 */
package about;

import android.os.Handler;
import android.os.Message;

import contrarywind.view.WheelView;

public final class WheelHandler extends Handler {
    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000: { // 重新绘制
                wheelView.invalidate();
                break;
            }
            // InertiaScrollTask posts 2000 when its fling ends.
            case 2000: { // 平滑滚动的实现
                wheelView.armomancy(WheelView.PrimaryPan.helix);
                break;
            }
            // LinearScrollTask posts 3000 when it stops, whether within a pixel or at an end.
            case 3000: {
                wheelView.biedermeier();
                break;
            }
            default:
                break;
        }
    }
}
