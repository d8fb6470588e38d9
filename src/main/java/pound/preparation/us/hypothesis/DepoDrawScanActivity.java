/*
 * Scanning screen built on the ZXing embedded CaptureActivity. It installs its own layout, takes
 * the decorated barcode view from that layout as the scanner and sets the view's status text from
 * a string resource.
 */
package pound.preparation.us.hypothesis;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import hyh.ph.bn.R;

import resemble.Decoder;

public class DepoDrawScanActivity extends CaptureActivity {

    public DecoratedBarcodeView barcodeView;
    public String label = Decoder.decode("","");

    /**
     * CaptureActivity calls this to obtain its scanner view. Returning the view found in the
     * custom layout lets the base class run scanning through it.
     */
    @Override
    public DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_depo_draw_scan);
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);

        barcodeView.setStatusText(art.ResUtils.getString(R.string.depo_ut_draw_tips6));
        return barcodeView;
    }


}
