/*
 * Alternates between the inverted and the normal luminance image on successive decode calls,
 * starting with the inverted one. Dark-on-light and light-on-dark codes each get tried every
 * second frame; the toggle is per instance.
 */
package designer;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;

public class AlternatingDecoder extends DecoderBase {
  public boolean invert = true;

  public AlternatingDecoder(Reader reader) {
    super(reader);
  }

  @Override
  public BinaryBitmap createBinaryBitmap(LuminanceSource source) {
    if (invert) {
      invert = false;
      return new BinaryBitmap(new HybridBinarizer(source.invert()));
    } else {
      invert = true;
      return new BinaryBitmap(new HybridBinarizer(source));
    }
  }
}
