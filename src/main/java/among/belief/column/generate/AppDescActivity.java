/*
 * Shows one of two texts from the app's about information, chosen by an intent extra, either in a
 * WebView or as plain text. initData reads the left-bar resource, the title and the description
 * type from the intent, and initView uses those fields, so they must be filled before initView
 * runs. A description type of 1 selects the default text and any other value the alternate text.
 */
package among.belief.column.generate;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import anger.HostConfig;

import hyh.ph.bn.R;

public class AppDescActivity extends conflict.BaseActivity {
    public TextView descView;
    public WebView webView;
    public View scrollView;
    public String title;
    public String leftResource;
    /**
     * Defaults to 1, so the default text is shown when there is no intent or the extra is missing.
     */
    public int descType = 1;


    @Override
    public void initData() {
        if (getIntent() != null) {
            leftResource = getIntent().getStringExtra(resemble.StringDecoder.decode("",""));
            title = getIntent().getStringExtra(resemble.StringDecoder.decode("",""));
            descType = getIntent().getIntExtra(resemble.StringDecoder.decode("",""),1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_des;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

        descView = (TextView) findViewById(R.id.qpp_des_view);
        webView = (WebView) findViewById(R.id.app_des_webview);
        scrollView = findViewById(R.id.app_des_scrollview);
        // JavaScript is enabled before any URL is loaded, so the pages loaded below can run
        // scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        titleBar.setAppTitle(title);
        titleBar.setLeftResource(leftResource);
        // Full URLs are loaded directly, relative paths against the server base URL, anything else is shown as text
        if (art.BaseApp.getInstance().aboutInfo != null) {
            if (descType == 1){
                String freeText = art.BaseApp.getInstance().aboutInfo.getDefaultText();
                // The WebView is shown and the scroll view holding the plain TextView is hidden,
                // so only one of the two is visible.
                if (freeText != null && freeText.startsWith(resemble.StringDecoder.decode("",""))) {
                    webView.loadUrl(freeText);
                    webView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                } else if (freeText != null && freeText.contains(resemble.StringDecoder.decode("",""))) {
                    // The marker is removed from the text and the rest appended to the HostConfig
                    // base URL with a joining string in between.
                    freeText = HostConfig.getInstance().getBaseUrl() + resemble.StringDecoder.decode("","") + freeText.replace(resemble.StringDecoder.decode("",""), "");
                    webView.loadUrl(freeText);
                    webView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                } else {
                    // A null text also lands here, and TextView shows nothing for null.
                    descView.setText(art.BaseApp.getInstance().aboutInfo.getDefaultText());
                    webView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            } else {
                // Same three-way choice as above, applied to the alternate text.
                String freeText = art.BaseApp.getInstance().aboutInfo.getAlternateText();
                if (freeText != null && freeText.startsWith(resemble.StringDecoder.decode("",""))) {
                    webView.loadUrl(freeText);
                    webView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                } else if (freeText != null && freeText.contains(resemble.StringDecoder.decode("",""))) {
                    freeText = HostConfig.getInstance().getBaseUrl() + resemble.StringDecoder.decode("","") + freeText.replace(resemble.StringDecoder.decode("",""), "");
                    webView.loadUrl(freeText);
                    webView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                } else {
                    descView.setText(art.BaseApp.getInstance().aboutInfo.getAlternateText());
                    webView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With no about information both branches clear the text, and the WebView and scroll
            // view keep the visibility the layout gives them.
            if (descType == 1)
                descView.setText("");
            else
                descView.setText("");
        }

    }


}
