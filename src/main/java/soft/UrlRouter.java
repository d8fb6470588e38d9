package soft;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;

import democratic.SysWebFragment;

import org.json.JSONObject;

import resemble.StringDecoder;

/**
 * Routes a web page's links and its calls for app pages: app links go to the app that serves them, a page's
 * JSON call opens the page it names and says how the back key leaves it (the guide fields go to the session guide).
 */
public class UrlRouter {
    public boolean pendingReturn = false;
    public boolean exitDirectly = false;
    public String guideId = "";
    public String guideName = "";
    public String guideType = "";
    public String guideSource = "";

    public void toAppPage(Activity activity, String pageKey, androidx.fragment.app.Fragment fragment, WebView webView, String json) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            JSONObject call = new JSONObject(json);
            pendingReturn = call.optBoolean(StringDecoder.decode("", ""), pendingReturn);
            exitDirectly = call.optBoolean(StringDecoder.decode("", ""), exitDirectly);
            guideId = call.optString(StringDecoder.decode("", ""), guideId);
            guideName = call.optString(StringDecoder.decode("", ""), guideName);
            guideType = call.optString(StringDecoder.decode("", ""), guideType);
            guideSource = call.optString(StringDecoder.decode("", ""), guideSource);
            String url = call.optString(StringDecoder.decode("", ""));
            if (!url.isEmpty()) {
                for_.PageArgs args = new for_.PageArgs();
                args.putString(StringDecoder.decode("", ""), url);
                args.putString(StringDecoder.decode("", ""), pageKey);
                anger.PageRouter.openWebActivity(activity, args);
            }
        } catch (Exception e) {
            shoe.LogUtil.d(StringDecoder.decode("", ""), e.getMessage());
        }
    }

    // Links of other schemes than the web's belong to other apps
    public boolean handleUrl(Activity activity, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.startsWith("http") || scheme.equals("file") || scheme.equals("about")
                || scheme.equals("javascript") || scheme.equals("data")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            shoe.LogUtil.d(StringDecoder.decode("", ""), e.getMessage());
        }
        return true;
    }
}
