package law.soft.assure.concerned;

import android.graphics.Bitmap;

/** The server's answer with the deposit address of one coin type; the QR code of the address is drawn here. */
public class AddressResponse {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String address;
        public transient Bitmap qrCode;

        public String getAddress() {
            return address;
        }

        public Bitmap getQrCode() {
            return qrCode;
        }

        public void setQrCode(Bitmap qrCode) {
            this.qrCode = qrCode;
        }
    }
}
