/*
 * Relays candidate result points to the decoder set through setDecoder, and drops them while none
 * is set.
 */
package designer;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public class PointCallbackForwarder implements ResultPointCallback {
  public DecoderBase decoder;

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    if (decoder != null) {
      decoder.foundPossibleResultPoint(point);
    }
  }

  public void setDecoder(DecoderBase decoder) {
    this.decoder = decoder;
  }
}
