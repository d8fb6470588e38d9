/*
 * Percent-decodes a URL string using a charset name from StringResolver, returning an empty string
 * for null or empty input or an unsupported charset.
 */
package disease;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import resemble.StringResolver;

public class UrlDecoder {

    /**
     * 解码url
     */
    public static String decode(String url){
        if (url==null || url.equals("")){
            return "";
        }

        String result="";
        try {
            // Turns the string into bytes in the platform default charset, then rebuilds it from
            // those bytes in the resolved charset before decoding.
            url=new String(url.getBytes(), StringResolver.resolve("",""));
            result= URLDecoder.decode(url,StringResolver.resolve("",""));
        } catch (UnsupportedEncodingException e) {
            return "";
        }

        return result;
    }
}
