/*
 * Dialog that shows a title and HTML pages in a WebView. initLayout picks the layout, initView
 * binds the views and listeners, and onCreate then shows the title and loads the first page. When
 * there is more than one page, a three-column grid of page entries from IntroTypeAdapter appears,
 * and tapping an entry loads that page into the same WebView. The views must be bound before
 * onCreate reads them.
 */
package wedding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import communication.IntroTypeAdapter;

import cool.BaseDialog;

import hyh.ph.bn.R;

import java.util.List;

import paint.darkness.function.roll.IntroTypeResult;

public class PageDialog extends BaseDialog {
    public Context context;

    public String title;
    /**
     * Must be non-null, since onCreate reads its size outside any try.
     */
    public List<IntroTypeResult.Data> pages;

    public TextView titleText;
    public ImageView closeButton;
    public RecyclerView pageList;
    public IntroTypeAdapter pageAdapter;
    public WebView webView;

    public PageDialog(@NonNull Context context, String title, List<IntroTypeResult.Data> pages) {
        super(context);
        this.context = context;

        this.title = title;
        this.pages = pages;
    }

    @Override
    public void initLayout() {
        layoutId = R.layout.dialog_intro_type;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view) {
        titleText = view.findViewById(R.id.tv_title);
        closeButton = view.findViewById(R.id.iv_close);
        pageList = view.findViewById(R.id.rv_type);
        webView = view.findViewById(R.id.wv_content);

        closeButton.setOnClickListener(this::onCloseClick);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setOnTouchListener(PageDialog::onWebViewTouch);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        titleText.setText(title);
        // An empty list makes get(0) throw; the catch leaves the WebView blank, and the size check
        // below hides the grid.
        try {
            // No base URL or history URL; MIME type and encoding come from the two decoded
            // strings.
            webView.loadDataWithBaseURL(null, pages.get(0).getContent(), resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""), null);
        } catch (Exception e) {}

        // A single page needs no selector, so the grid stays hidden.
        if (pages.size() > 1) {
            pageList.setVisibility(View.VISIBLE);
            setupPageList();
        } else pageList.setVisibility(View.GONE);
    }

    public final void setupPageList() {
        // Three columns, so five pages fill two rows.
        pageList.setLayoutManager(new GridLayoutManager(context, 3));
        pageAdapter = new IntroTypeAdapter(context, pages);
        pageList.setAdapter(pageAdapter);
        pageAdapter.setOnItemClickListener(this::loadPage);
    }

    /**
     * Asks parent views not to intercept touches so the WebView scrolls inside the dialog, and
     * returns false so the WebView still handles the event itself.
     */
    public static boolean onWebViewTouch(View v, MotionEvent event) {
        WebView webView = (WebView) v;
        webView.requestDisallowInterceptTouchEvent(true);
        return false;
    }

    /**
     * The position indexes the same list the adapter was given; holder and row view are not used.
     */
    private void loadPage(lady.BaseListAdapter holder, View itemView, int position) {
        webView.loadDataWithBaseURL(null, pages.get(position).getContent(), resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""), null);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
