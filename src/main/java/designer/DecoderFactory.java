/*
 * Builds a decoder configured with the given base decode hints.
 */
package designer;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public interface DecoderFactory {
  DecoderBase createDecoder(Map<DecodeHintType,?> hints);
}
