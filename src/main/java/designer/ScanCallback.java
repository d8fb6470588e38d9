/*
 * Receives candidate result points during scanning and the final scan result.
 */
package designer;

import com.google.zxing.ResultPoint;

import java.util.List;

public interface ScanCallback {
  void onPossiblePoints(List<ResultPoint> resultPoints);

  void onResult(ScanResult scanResult);
}
