/*
 * Response model whose Data payload carries payment fields as strings plus a type code and an
 * amount-match flag. Data is Parcelable so it can be passed between Android components, and its
 * parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package helicopter.maybe.senior.flow;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import effective.key.introduce.BaseResponse;

public class PaymentResponse extends BaseResponse {

  public Data data;
  /**
   * Untyped extra payload; no code here reads it.
   */
  public Object ext;

  public Data getData() {
    return data;
  }

  public static class Data implements Parcelable {
    public String encryptedText;
    public String signedText;
    public String merchantId;
    public String submitURL;
    public String paymentOrderNo;
    public String paymentCreateDate;
    public int type;
    public boolean isMatchAmount;

    public String getSubmitURL() {
      return submitURL;
    }

    public String getMerchantId() {
      return merchantId;
    }

    public String getPaymentOrderNo() {
      return paymentOrderNo;
    }

    public String getSignedText() {
      return signedText;
    }

    public int getType() {
      return type;
    }

    public String getPaymentCreateDate() {
      return paymentCreateDate;
    }

    public String getEncryptedText() {
      return encryptedText;
    }

    /**
     * type and isMatchAmount are not set here, so they start as 0 and false.
     */
    public Data(@NonNull String encryptedText, @NonNull String signedText, @NonNull String
        merchantId, @NonNull String submitUrl, @NonNull String paymentOrderNo, @NonNull String
        paymentCreateDate) {
      super();
      this.encryptedText = encryptedText;
      this.signedText = signedText;
      this.merchantId = merchantId;
      // The parameter is named submitUrl but is stored in the field submitURL.
      this.submitURL = submitUrl;
      this.paymentOrderNo = paymentOrderNo;
      this.paymentCreateDate = paymentCreateDate;
    }

    @Override public int describeContents() {
      // 0 means the parcel holds no file descriptors.
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(encryptedText);
      dest.writeString(signedText);
      dest.writeString(merchantId);
      dest.writeString(submitURL);
      dest.writeString(paymentOrderNo);
      dest.writeString(paymentCreateDate);
      dest.writeInt(type);
      // The boolean is stored as an int, 1 for true and 0 for false; the reader treats any nonzero
      // value as true.
      dest.writeInt(isMatchAmount ? 1 : 0);
    }

    /**
     * Parcelable needs this static creator to rebuild Data objects, and arrays of them, from a
     * parcel.
     */
    public static final Creator<Data> CREATOR = new Creator<Data>() {
      @Override public Data[] newArray(int size) {
        return new Data[size];
      }

      @Override public Data createFromParcel(Parcel source) {
        return new Data(source);
      }
    };

    /**
     * Reads the six strings, then the two ints, in the same order as writeToParcel; reordering
     * either side would put values into the wrong fields.
     */
    public Data(Parcel in) {
      encryptedText = in.readString();
      signedText = in.readString();
      merchantId = in.readString();
      submitURL = in.readString();
      paymentOrderNo = in.readString();
      paymentCreateDate = in.readString();
      type = in.readInt();
      isMatchAmount = in.readInt() != 0;
    }
  }
}
