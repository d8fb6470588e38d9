/*
 * Turns a Base64 text into an Android Bitmap, returning null when the text cannot be decoded or
 * the bytes are not an image.
 */
package among.collapse.coffee;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Base64解密类
 *
 */

public class Base64Bitmaps {

    public static Bitmap decodeBase64Bitmap(String base64Str) {
        // Stays null if Base64.decode throws on malformed input, and BitmapFactory yields null for
        // bytes it cannot read.
        Bitmap decodedByte = null;
        try{
            byte[] decodedString = Base64.decode(base64Str, Base64.DEFAULT);
            decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }catch(Exception e){

        }
        return decodedByte;
    }
}
