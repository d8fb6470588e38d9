/*
 * Shows a description screen that renders the app's stored about text either as a web page or as
 * plain text. initData takes the title and left-button resource from the launching intent, and
 * initView applies them to the title bar. initView then inspects the about text to choose between
 * loading a URL in the WebView and showing the text in the scroll view, hiding whichever one is
 * not used.
 */
package criteria.immediately.toss.our;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import anger.HostConfig;

import art.BaseApp;

import hyh.ph.bn.R;

import resemble.StringDecoder;

public class AppDescActivity extends conflict.BaseActivity {

    public String title;
    public TextView descText;
    public WebView webView;
    public View scrollView;
    public String leftResource;


    @Override
    public void initView() {
        descText = findViewById(R.id.qpp_des_view);
        webView = findViewById(R.id.app_des_webview);
        scrollView = findViewById(R.id.app_des_scrollview);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // title and leftResource are the values initData read from the intent; if it has not run
        // yet, null is passed.
        titleBar.setAppTitle(title);
        titleBar.setLeftResource(leftResource);
        if (BaseApp.getInstance().aboutInfo != null) {
            String text = BaseApp.getInstance().aboutInfo.getDefaultText();
            // Text starting with a decoded prefix is taken as a complete URL, and the WebView
            // replaces the scroll view.
            if (text != null && text.startsWith(StringDecoder.decode(
                    "", ""))) {
                webView.loadUrl(text);
                webView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else if (text != null && text.contains(StringDecoder.decode("", ""))) {
                // Text containing a decoded marker becomes a relative path: every occurrence of
                // the marker is removed and the rest is appended to the host base URL plus a
                // decoded path segment.
                String index = HostConfig.getInstance().getBaseUrl() + StringDecoder.decode("", "");
                String last = text.replace(StringDecoder.decode("", ""), "");
                String urlStr = index + last;

                webView.loadUrl(urlStr);
                webView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);

                descText.setText(text);
            }
        } else {
            // Without about info the text is cleared, and both views keep the visibility the
            // layout gives them.
            descText.setText("");
        }
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            leftResource = getIntent().getStringExtra(StringDecoder.decode("", ""));
            title = getIntent().getStringExtra(StringDecoder.decode("", ""));
        }
    }

    @Override
    public void initListener() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_app_des;
    }
}
