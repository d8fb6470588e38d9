/*
 * Wraps one raw camera preview frame with its format, rotation, framing rectangle, scale and
 * mirroring. buildLuminanceSource rotates the luminance plane and crops it to the framing
 * rectangle for decoding. mapPoint turns points found in that crop back into frame coordinates,
 * and decodeBitmap turns a region into a rotated Bitmap via JPEG. setFramingRect must come before
 * buildLuminanceSource or mapPoint, since both read framingRect.
 */
package designer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ResultPoint;

public class CameraFrame {
    public PlanarData planarData;
    public int rotation;
    public int format;
    public Rect framingRect;
    public int scale = 1;
    public boolean mirrored;

    public CameraFrame(byte[] data, int width, int height, int format, int orientation) {
        this.planarData = new PlanarData(data, width, height);
        this.rotation = orientation;
        this.format = format;

        // The plane needs width*height bytes, so a shorter buffer is rejected; 640x480 needs at
        // least 307200 bytes.
        if (width * height > data.length) {
            throw new IllegalArgumentException(resemble.StringDecoder.decode("", "") + width + resemble.StringDecoder.decode("", "") + height + resemble.StringDecoder.decode("", "") + data.length);
        }
    }

    public ResultPoint mapPoint(ResultPoint point) {
        float x = (point.getX() * scale) + framingRect.left;
        float y = (point.getY() * scale) + framingRect.top;
        if (mirrored) {
            // Mirroring reflects only x, across the unrotated plane width; y is unchanged.
            x = planarData.getWidth() - x;
        }
        return new ResultPoint(x, y);
    }

    public Bitmap decodeBitmap(Rect rect, int inSampleSize) {
        if (rect == null) {
            rect = new Rect(0, 0, planarData.getWidth(), planarData.getHeight());
        } else if (isRotated()) {
            // For 90 or 270 degree frames, left/top and right/bottom are swapped so the rect
            // indexes the unrotated buffer.
            rect = new Rect(rect.top, rect.left, rect.bottom, rect.right);
        }
        android.graphics.YuvImage uncompressed =
                new android.graphics.YuvImage(planarData.getData(), format,
                        planarData.getWidth(), planarData.getHeight(), null);
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
        // JPEG quality 90; inSampleSize then shrinks the decode, so a value of 2 halves each side.
        uncompressed.compressToJpeg(rect, 90, baos);
        byte[] data = baos.toByteArray();
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length, options);

        if (rotation != 0) {
            Matrix rotateMatrix = new Matrix();
            rotateMatrix.postRotate(rotation);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), rotateMatrix, false);
        }
        return bitmap;
    }

    public PlanarYUVLuminanceSource buildLuminanceSource() {
        PlanarData rotated = planarData.rotate(rotation);
        PlanarData cropped = rotated.crop(framingRect, scale);

        return new PlanarYUVLuminanceSource(cropped.getData(), cropped.getWidth(), cropped.getHeight(), 0, 0, cropped.getWidth(), cropped.getHeight(), false);
    }

    public void setFramingRect(Rect framingRect) {
        this.framingRect = framingRect;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public boolean isRotated() {
        return rotation % 180 != 0;
    }

}
