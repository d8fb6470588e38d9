/*
 * Shows an about screen whose body is either a web page or plain text, chosen from the shared
 * ArtUtil detail. initViews binds the views, enables JavaScript and sets the title, so it must run
 * before initData, which reads those views. initData uses the contract flag to pick either the
 * detail's content or its link. If the picked value contains a marker, the marker is removed, the
 * rest is appended to the base URL and loaded in the WebView; otherwise the value is shown as text
 * in the ScrollView.
 */
package target.discipline.cultural.divorce;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import anger.ResistPrivate;
import anger.SilentGate;
import anger.SpinWell;

import art.ArtUtil;

import conflict.BaseActivity;

import helicopter.manager.form.eat.FacultyEver;

import resemble.StringCodec;

import hyh.ph.bn.R;

/**
 * 功能描述 ：关于我们界面
 */
public class ImproveHighlightActivity extends BaseActivity {

    public FacultyEver titleBar;
    public ImageView logoView;
    public TextView titleView;
    public TextView contentView;
    public WebView webView;
    public ScrollView scrollView;


    @Override
    public void initViews() {
        titleBar = (FacultyEver) findViewById(R.id.common_title_bar);
        logoView = (ImageView) findViewById(R.id.iv_app_logo);
        titleView = (TextView) findViewById(R.id.about_title_1);
        contentView = (TextView) findViewById(R.id.about_text_1);
        webView = (WebView) findViewById(R.id.about_wv);
        // JavaScript is enabled here so that pages loaded later in initData can run their scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        scrollView = (ScrollView) findViewById(R.id.about_sv);
        titleBar.setAppTitle(R.string.about_our);
    }

    /**
     * 功能描述 ： 获取布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_about_our;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 功能描述 ：刷新界面
     */
    @Override
    public void initData(){
        if(ArtUtil.instance().detail==null){
            logoView.setImageResource(ArtUtil.instance().detail.getIconRes());
        }else {
            // The heading is prefix text followed by the configured app name.
            titleView.setText(StringCodec.decode("", "") + SpinWell.appName);
            // Contract mode reads the content field; otherwise the link field is read. Both go
            // through the same web-versus-text routing.
            if(ResistPrivate.instance().isContract()) {
                String content = ArtUtil.instance().detail.getContent();
                // A null value, or one without the marker, falls to the plain-text branch.
                if(content!=null&&content.contains(StringCodec.decode("", ""))){
                    // The URL is built as base URL, then a fixed path, then the value with its
                    // marker removed.
                    String tempStr1 =SilentGate.instance().getBaseUrl()+ StringCodec.decode("", "") +content.replace(StringCodec.decode("", ""),"");
                    webView.setVisibility(View.VISIBLE);
                    // Exactly one of the two views is visible at a time, so web and text content
                    // never overlap.
                    scrollView.setVisibility(View.GONE);
                    webView.loadUrl(tempStr1);
                }else {
                    webView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    contentView.setText(ArtUtil.instance().detail.getContent());
                }
            }else {
                String link=ArtUtil.instance().detail.getLink();
                if(link!=null&&link.contains(StringCodec.decode("", ""))){
                    String tempStr1 =SilentGate.instance().getBaseUrl()+ StringCodec.decode("", "") +link.replace(StringCodec.decode("", ""),"");
                    webView.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    webView.loadUrl(tempStr1);
                }else {
                    webView.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    // Without the marker, the link string itself is shown as plain text.
                    contentView.setText(ArtUtil.instance().detail.getLink());
                }
            }
        }

    }



}
