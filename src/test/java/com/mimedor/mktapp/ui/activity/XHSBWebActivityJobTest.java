/*
 * Each test builds XHSBWebActivity through Robolectric.buildActivity with the title, id and key
 * extras. The shadow WebView reports the last URL loaded and the JavaScript interfaces added, so
 * the page is checked without running any script.
 */
package com.mimedor.mktapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mimedor.mktapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The office web page, opened with the extras northern.PageNavigator.openWeb gives it: the title shows,
 * the news page of the id loads, and the back button closes the page; an image tapped in the page opens the image viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class XHSBWebActivityJobTest {

    @Test
    public void theNewsPageOfTheIdLoadsUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XHSBWebActivity.class)
                .putExtra("title", "Holiday notice").putExtra("id", "12").putExtra("key", "2");
        // setup() takes the activity through create, start and resume, so its views and web view
        // are ready.
        XHSBWebActivity page = Robolectric.buildActivity(XHSBWebActivity.class, intent).setup().get();

        assertEquals("Holiday notice", ((TextView) page.findViewById(R.id.news_title)).getText().toString());
        WebView web = page.findViewById(R.id.my_webview);
        // Only the end is checked: news/h5/ followed by the id "12". The host and the key extra
        // are not part of the check.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("news/h5/12"));
        // Compatibility mode lets an https page load some http content, such as images.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());

        page.findViewById(R.id.back_image_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anImageTappedInThePageOpensTheImageViewerAtThatImage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XHSBWebActivity.class)
                .putExtra("title", "Holiday notice").putExtra("id", "12").putExtra("key", "2");
        XHSBWebActivity page = Robolectric.buildActivity(XHSBWebActivity.class, intent).setup().get();
        // The bridge is looked up under the name the page registers, "imagelistner", spelled as it
        // stands.
        XHSBWebActivity.ImageBridge images = (XHSBWebActivity.ImageBridge) shadowOf((WebView) page.findViewById(R.id.my_webview)).getJavascriptInterface("imagelistner");
        // readImageUrl collects URLs in call order. Opening the second URL gives index 1 in that
        // list.
        images.readImageUrl("https://a.test/1.jpg");
        images.readImageUrl("https://a.test/2.jpg");
        images.openImage("https://a.test/2.jpg");

        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(three.percentage.happen.strong.ImagePreviewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets one bundle extra, holding the collected URLs under "list_image" and the
        // tapped position under "index".
        assertEquals(java.util.List.of("https://a.test/1.jpg", "https://a.test/2.jpg"), viewer.getBundleExtra("bundle").getStringArrayList("list_image"));
        assertEquals(1, viewer.getBundleExtra("bundle").getInt("index"));
    }
}
