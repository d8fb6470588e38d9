/*
 * Pairs a ZXing decode Result with the camera frame it came from. It exposes the result's format,
 * raw bytes, metadata and text, and renders the frame as a Bitmap.
 */
package designer;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScanResult {
    public Result result;
    public CameraFrame frame;

    public final int sampleSize = 2;

    public ScanResult(Result result, CameraFrame frame) {
        this.result = result;
        this.frame = frame;
    }

    public BarcodeFormat getFormat() {
        return result.getBarcodeFormat();
    }

    public byte[] getRawBytes() {
        return result.getRawBytes();
    }

    public Map<ResultMetadataType, Object> getMetadata() {
        return result.getResultMetadata();
    }

    @Override
    public String toString() {
        return result.getText();
    }

    public Bitmap getBitmap() {
        // A null rect means the whole frame; sampleSize 2 halves each side, so a 640x480 frame
        // decodes to 320x240 before rotation.
        return frame.decodeBitmap(null, sampleSize);
    }

    public static List<ResultPoint> mapPoints(List<ResultPoint> resultPoints, CameraFrame frame) {
        List<ResultPoint> mappedPoints = new ArrayList<>(resultPoints.size());
        for (ResultPoint point : resultPoints) {
            mappedPoints.add(frame.mapPoint(point));
        }
        return mappedPoints;
    }
}
