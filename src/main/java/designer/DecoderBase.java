/*
 * Runs a ZXing Reader over a luminance source and collects candidate result points reported
 * through ResultPointCallback. decode(LuminanceSource) binarizes through the overridable
 * createBinaryBitmap. It then passes the bitmap to decode(BinaryBitmap), which clears earlier
 * points, returns null when no code is found and resets the reader in every case.
 */
package designer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.List;

public class DecoderBase implements ResultPointCallback {
    public Reader reader;
    public List<ResultPoint> possiblePoints = new java.util.ArrayList<>();

    public DecoderBase(Reader reader) {
        this.reader = reader;
    }

    public Result decode(LuminanceSource source) {
        return decode(createBinaryBitmap(source));
    }

    public BinaryBitmap createBinaryBitmap(LuminanceSource source) {
        return new BinaryBitmap(new HybridBinarizer(source));
    }

    public List<ResultPoint> getPossiblePoints() {
        // Returns a copy, so the caller's list survives the clear at the start of the next decode.
        return new java.util.ArrayList<>(possiblePoints);
    }

    public Result decode(BinaryBitmap image) {
        Result result = null;
        possiblePoints.clear();
        try {
            if (reader instanceof MultiFormatReader) {
                // decodeWithState reuses the hints already set on the MultiFormatReader rather
                // than setting them per call.
                result = ((MultiFormatReader) reader).decodeWithState(image);
            } else {
                result = reader.decode(image);
            }
        } catch (Exception e) {
            // no barcode found; null is returned
        } finally {
            reader.reset();
        }
        return result;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        possiblePoints.add(point);
    }
}
