/*
 * Carries a coin type and address string, plus a Bitmap field with a setter, so the image can be
 * attached after the rest is filled.
 */
package law.soft.assure.concerned;

import android.graphics.Bitmap;

import effective.key.introduce.BaseResponse;

public class CoinAddressResponse extends BaseResponse {
    public Data getData() {
        return data;
    }

    public Data data;
    public Object ext;

    public static class Data {

        public String coinType;
        public String coinInAddress;
        /**
         * Not a string like the other fields; setQrcode is the only way to fill it besides direct
         * assignment.
         */
        public Bitmap qrcode;

        public Bitmap getQrcode() {
            return qrcode;
        }

        public void setQrcode(Bitmap qrcode) {
            this.qrcode = qrcode;
        }

        public String getCoinInAddress() {
            return coinInAddress;
        }
    }
}
