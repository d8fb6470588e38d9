/*
 * Shows the About page: getLayoutId names the layout, initViews binds its views, gives eight
 * entries scaled top icons and sets the title, and initData fills the version line and body text
 * from the app-wide aboutInfo. initData reads fields that initViews assigns, so it must run after
 * initViews. onCreate only delegates to conflict.BaseActivity.
 */
package criteria.security.instead;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import anger.AppInfo;
import anger.AppSettings;

import art.BaseApp;

import helicopter.manager.form.eat.CommonTitleBar;

import hyh.ph.bn.R;

import infection.ScreenUtil;

import recent.AboutAssets;

import three.DrawableUtil;

public class AboutUsActivity extends conflict.BaseActivity {
    public CommonTitleBar titleBar;
    public TextView aboutTitle1;
    public TextView aboutTitle2;
    public TextView aboutTitle3;
    public TextView aboutText1;
    public ScrollView aboutScrollView;
    public TextView aboutView1;
    public TextView aboutView2;
    public TextView aboutView3;
    public TextView aboutView4;
    public TextView aboutView5;
    public TextView aboutView6;
    public TextView aboutView7;
    public TextView aboutView8;
    public View layout3;

    @Override
    public void initData() {
        // Without aboutInfo nothing is changed, so the texts keep their layout defaults and the
        // scroll view keeps its layout visibility.
        if (BaseApp.getInstance().aboutInfo != null) {
            // Fills the second title with the about_our_title2 format string and the app's
            // versionName.
            aboutTitle2.setText(BaseApp.formatString(R.string.about_our_title2, AppInfo.versionName));
            // The body text comes from the alternate or the default text depending on the app
            // setting; both branches make the scroll view visible.
            if (AppSettings.getInstance().isAlternateMode()) {
                aboutText1.setText(BaseApp.getInstance().aboutInfo.getAlternateText());
                aboutScrollView.setVisibility(View.VISIBLE);
            } else {
                aboutText1.setText(BaseApp.getInstance().aboutInfo.getDefaultText());
                aboutScrollView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViews() {
        // Binds each field from the activity_about_our2 layout; the drawable and title calls below
        // need these fields set first.
        titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        aboutTitle1 = (TextView) findViewById(R.id.about_title_1);
        aboutTitle2 = (TextView) findViewById(R.id.about_title_2);
        aboutTitle3 = (TextView) findViewById(R.id.about_title_3);
        aboutText1 = (TextView) findViewById(R.id.about_text_1);
        aboutScrollView = (ScrollView) findViewById(R.id.about_sv);
        aboutView1 = (TextView) findViewById(R.id.about_view1);
        aboutView2 = (TextView) findViewById(R.id.about_view2);
        aboutView3 = (TextView) findViewById(R.id.about_view3);
        aboutView4 = (TextView) findViewById(R.id.about_view4);
        aboutView5 = (TextView) findViewById(R.id.about_view5);
        aboutView6 = (TextView) findViewById(R.id.about_view6);
        aboutView7 = (TextView) findViewById(R.id.about_view7);
        aboutView8 = (TextView) findViewById(R.id.about_view8);
        layout3 = findViewById(R.id.layout3);
        // Icon size in pixels for 40dp, truncated to int: density 2.75 gives 110.
        int dpSize = (int) (ScreenUtil.getInstance().getDensity(this) *40);
        // Each drawable is scaled to dpSize and set in the top slot, so the icon sits above its
        // entry's text; the same pattern repeats for every entry.
        Drawable drawable1 = DrawableUtil.getScaledDrawable(BaseApp.getInstance(), AboutAssets.aboutView1Icon, dpSize);
        aboutView1.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
        Drawable drawable2 = DrawableUtil.getScaledDrawable(BaseApp.getInstance(), AboutAssets.aboutView2Icon, dpSize);
        aboutView2.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
        Drawable drawable3 = DrawableUtil.getScaledDrawable(BaseApp.getInstance(), AboutAssets.aboutView3Icon, dpSize);
        aboutView3.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
        Drawable drawable4 = DrawableUtil.getScaledDrawable(BaseApp.getInstance(), AboutAssets.aboutView4Icon, dpSize);
        aboutView4.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null);
        Drawable drawable5 = DrawableUtil.getScaledDrawable(BaseApp.getInstance(), AboutAssets.aboutView5Icon, dpSize);
        aboutView5.setCompoundDrawablesWithIntrinsicBounds(null, drawable5, null, null);
        Drawable drawable6 = DrawableUtil.getScaledDrawable(BaseApp.getInstance(), AboutAssets.aboutView6Icon, dpSize);
        aboutView6.setCompoundDrawablesWithIntrinsicBounds(null, drawable6, null, null);
        Drawable drawable7 = DrawableUtil.getScaledDrawable(BaseApp.getInstance(), AboutAssets.aboutView7Icon, dpSize);
        aboutView7.setCompoundDrawablesWithIntrinsicBounds(null, drawable7, null, null);
        Drawable drawable8 = DrawableUtil.getScaledDrawable(BaseApp.getInstance(), AboutAssets.aboutView8Icon, dpSize);
        aboutView8.setCompoundDrawablesWithIntrinsicBounds(null, drawable8, null, null);
        // layout3 takes its background from AboutAssets through DrawableUtil, like the icons
        // above.
        layout3.setBackground(DrawableUtil.getDrawable(BaseApp.getInstance(), AboutAssets.layout3Background));
        titleBar.setAppTitle(R.string.about_our);
    }

    @Override
    public int getLayoutId() {
        // Layout whose ids the findViewById calls in initViews expect.
        return R.layout.activity_about_our2;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Adds nothing to the base class's creation.
        super.onCreate(savedInstanceState);
    }


}
