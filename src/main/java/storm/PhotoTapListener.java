package storm;

import android.widget.ImageView;

/**
 * 照片点击监听器
 */
public interface PhotoTapListener {

    /**
     * 当照片被点击的时候触发的事件
     *
     * @param view ImageView
     * @param x    x坐标
     * @param y    y坐标
     */
    void onPhotoTap(ImageView view, float x, float y);
}
