/*
 * Builds a decoder backed by a MultiFormatReader. Hints are merged in rising priority: base hints,
 * then extra hints, then the explicit formats and character set. readerType picks the
 * binarization: 0 normal, 1 always inverted, 2 alternating, and any other value falls back to
 * normal.
 */
package designer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

public class DefaultDecoderFactory implements DecoderFactory {
  public Collection<BarcodeFormat> formats;
  public Map<DecodeHintType,?> extraHints;
  public String characterSet;
  public int readerType;

  /**
   * Leaves every field null or 0, so createDecoder uses only the base hints and a plain
   * DecoderBase.
   */
  public DefaultDecoderFactory() {
  }

  public DefaultDecoderFactory(Collection<BarcodeFormat> formats,
                               Map<DecodeHintType,?> extraHints,
                               String characterSet,
                               int readerType) {
    this.formats = formats;
    this.extraHints = extraHints;
    this.characterSet = characterSet;
    this.readerType = readerType;
  }

  @Override
  public DecoderBase createDecoder(Map<DecodeHintType, ?> baseHints) {
    Map<DecodeHintType,Object> hints = new EnumMap<>(DecodeHintType.class);
    // baseHints must be non-null, since putAll on null throws.
    hints.putAll(baseHints);

    // Extra hints override the base hints
    if (extraHints != null) {
      hints.putAll(extraHints);
    }

    if (formats != null) {
      hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }

    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }

    MultiFormatReader reader = new MultiFormatReader();
    // Each call makes a new reader, so decoders never share reader state.
    reader.setHints(hints);

    switch (readerType) {
      case 0:
        return new DecoderBase(reader);
      case 1:
        return new InvertingDecoder(reader);
      case 2:
        return new AlternatingDecoder(reader);

    }
    return new DecoderBase(reader);
  }
}
