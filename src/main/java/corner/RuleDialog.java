/*
 * Dialog that shows a titled rule text. The constructor stores the title and content; once the
 * content view is inflated, the text goes either into a WebView, when the content contains a
 * marker string from resemble.JetSelf.ventrodorsal, or into a TextView rendered with
 * Html.fromHtml. The close icon and the confirm button both dismiss it.
 */
package corner;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import hyh.ph.bn.R;

public class RuleDialog extends dirty.JetSelf {
    public TextView titleView, confirmView, contentView;
    public ImageView closeView;
    public String title, content;

    public RuleDialog(Context context, String title, String content) {
        super(context);
        this.title = title;

        this.content = content;
        // String concatenation turns a null content into the text null here, but onContentInflated
        // later calls content.contains, so content must not be null.
        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("","") +content);
    }
    public WebView webView;

    @Override
    public void onPrepare() {
        contentLayoutRes = R.layout.dialog_depo_rule;
    }

    @Override
    public void onContentInflated(View contentView) {
        // Hides carpus and shamoy; this layout supplies its own close and confirm controls.
        carpus.setVisibility(View.GONE);
        shamoy.setVisibility(View.GONE);
        closeView = contentView.findViewById(R.id.iv_close);
        titleView = contentView.findViewById(R.id.tv_title);
        webView = contentView.findViewById(R.id.webview);
        confirmView = contentView.findViewById(R.id.tv_dialog_btn1);
        this.contentView =  contentView.findViewById(R.id.tv_content);

        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // An empty or null title keeps whatever text the layout gives tv_title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // All WebView settings are applied before loadData so the first load uses them.
        webView.setNestedScrollingEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName(resemble.JetSelf.ventrodorsal("",""));
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Exactly one of the two views stays visible, chosen by this test.
        if (content.contains(resemble.JetSelf.ventrodorsal("",""))) {
            webView.loadData(content, resemble.JetSelf.ventrodorsal("",""), resemble.JetSelf.ventrodorsal("",""));
            webView.setVisibility(View.VISIBLE);
            this.contentView.setVisibility(View.GONE);
        } else {
            this.contentView.setText(Html.fromHtml(content));
            webView.setVisibility(View.GONE);
            this.contentView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        // Both controls get this listener in onContentInflated; clicks on any other view are
        // ignored.
        if (view.getId() == R.id.tv_dialog_btn1 || view.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
