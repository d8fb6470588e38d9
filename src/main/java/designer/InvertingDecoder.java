/*
 * Always decodes the inverted luminance image, so a light-on-dark code reaches the reader as
 * dark-on-light.
 */
package designer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;

public class InvertingDecoder extends DecoderBase {
  public InvertingDecoder(Reader reader) {
    super(reader);
  }

  @Override
  public BinaryBitmap createBinaryBitmap(LuminanceSource source) {
    return new BinaryBitmap(new HybridBinarizer(source.invert()));
  }
}
