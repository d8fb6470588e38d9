package late;

import android.widget.ImageView;

/**
 * ImageView相关工具函数类
 *
 */
public class ImageViewUtils {

    /**
     * 判断一个scaleType不是ScaleType.MATRIX, 如果传入的为null, 返回false
     * <p/>
     *
     * @param scaleType
     *         要判断的scaleType
     * @return 判断结果
     * @throws IllegalStateException scaleType为ScaleType.MATRIX时
     */
    public static boolean isSupportedScaleType(final ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            return false;
        }

        switch (scaleType) {
            case MATRIX:
                throw new IllegalStateException(resemble.StringDecoder.decode("", ""));
            default:
                return true;
        }
    }

    /**
     * 检查次序
     * <p/>
     *
     * @param left
     *         左边的数字
     * @param middle
     *         中间的数字
     * @param right
     *         右边的数字
     * @throws IllegalArgumentException left >= middle or middle >= right
     */
    public static void checkAscending(final float left, final float middle, final float right) {
        if (left >= middle) {
            throw new IllegalArgumentException(resemble.StringDecoder.decode("", ""));
        }

        if (middle >= right) {
            throw new IllegalArgumentException(resemble.StringDecoder.decode("", ""));
        }
    }

    /**
     * 得到一个颜色值的绿色channel的值, 属于[0, 255]
     * <p/>
     *
     * @param color
     *         颜色值
     * @return 绿色channel值
     */
    public static int getGreen(int color) {
        return (color & 0xff_00) >> 8;
    }

    public static boolean hasDrawable(final ImageView imageView) {
        return imageView.getDrawable() != null;
    }
}
