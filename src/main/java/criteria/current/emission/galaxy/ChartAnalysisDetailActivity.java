/*
 * Shows the analysis detail page for one chart tab. initViews reads the tab index, binds every
 * view, sizes the header icon and applies the day or night palette. loadData asks Fetcher for that
 * tab; a usable response goes through bindData into the text fields and icon, and any failure goes
 * to showError. The loading animation, content layout and error layout are switched so that
 * normally one is visible. A tap on the error layout, or a subscribed event that arrives while it
 * is shown, starts the load again.
 */
package criteria.current.emission.galaxy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import addition.Settings;

import anger.AppState;
import anger.Callback;
import anger.ErrorInfo;

import art.Strings;

import com.bumptech.glide.Glide;

import conflict.BaseActivity;

import for_.Model;

import great.SpinWell;

import hyh.ph.bn.R;

import idea.Client;

import infection.ScreenUtils;

import law.object.tribe.ErrorLayout;

import paint.negative.evaluation.testify.AnimView;

import photo.Theme;

import position.Response;

import resemble.Keys;

import story.ThemeConfig;

import take.Fetcher;

import target.pet.horse.edition.CountDownView;

import whether.Session;

public class ChartAnalysisDetailActivity extends BaseActivity {

    /**
     * Tab index sent to Fetcher; it is read from the launching intent in initViews and stays 0
     * when the intent lacks the extra.
     */
    public int tabIndex;
    public LinearLayout contentLayout;

    public ImageView iconView, defaultImage;

    public TextView pointView, commentView, comment2View, trendView,
            supportView, resistanceView,
            pointContent, commentContent,comment2Content, trendContent,
            supportContent, resistanceContent;
    public AnimView animView;
    public ErrorLayout errorLayout;
    public CountDownView countDownView;

    /**
     * Record from the last successful load, the first element of the Response; bindData reads
     * every displayed field from it.
     */
    public Model detailModel;
    /**
     * Palette in force, set by applyTheme; bindData checks it to choose which URL feeds the icon,
     * so the theme must be applied before data is bound.
     */
    public boolean nightMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chart4_analysis_detail;
    }

    @Override
    public void onClick(View view) {}

    /**
     * Must run before any load, because loadData, bindData and showError use the views and
     * tabIndex set here without checking most of them for null.
     */
    @Override
    public void initViews() {
        if (getIntent() != null){
            tabIndex = getIntent().getIntExtra(Keys.get("", ""), 0);
        }
        contentLayout = findViewById(R.id.content_layout);
        iconView = findViewById(R.id.image_icon);
        defaultImage = findViewById(R.id.image_default);
        pointView = findViewById(R.id.tv_point);
        commentView = findViewById(R.id.tv_comment);
        comment2View = findViewById(R.id.tv_comment2);
        trendView = findViewById(R.id.tv_trend);
        supportView = findViewById(R.id.tv_support);
        resistanceView = findViewById(R.id.tv_resistance);
        pointContent = findViewById(R.id.tv_point_content);
        commentContent = findViewById(R.id.tv_comment_content);
        comment2Content = findViewById(R.id.tv_comment2_content);
        trendContent = findViewById(R.id.tv_trend_content);
        supportContent = findViewById(R.id.tv_support_content);
        resistanceContent = findViewById(R.id.tv_resistance_content);
        animView = findViewById(R.id.anim_view);
        errorLayout = findViewById(R.id.net_error_layout);
        countDownView = findViewById(R.id.count_down_layout);
        // The listener sends taps to errorClick, which holds the session check and the view
        // switching shared with the event path in subscribeEvents.
        errorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorClick(view);
            }
        });

        titleBar.setAppTitle(Strings.get(R.string.chart_tab_analysis));
        // Takes the global night flag once; applyTheme below stores it again in the field.
        nightMode = ThemeConfig.nightMode;

        // icon keeps a 738:500 aspect ratio at full screen width
        ViewGroup.LayoutParams layoutParams =  iconView.getLayoutParams();
        // Worked example: a 1080 px screen gives width 1080 and height 1080 / 738 * 500 = 731.7,
        // which the int cast truncates to 731.
        float width = ScreenUtils.getInstance().getScreenWidth(context);
        layoutParams.width = (int) width;
        layoutParams.height = (int)(width/738f*500f);

        applyTheme(nightMode);
    }

    /**
     * Handles retry from a tap or an event. Without a valid session it returns before touching any
     * view, so the error layout stays up and nothing is fetched.
     */
    public void errorClick(View view){
        if (!Session.isValid()) {
            return;
        }
        // Hides content and error and shows the loading animation before the request, so the user
        // sees progress until bindData or showError swaps the views back.
        if (errorLayout != null) {
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            animView.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    @Override
    public void onRetry() {
        loadData();
    }

    /**
     * Runs one asynchronous request for tabIndex with this activity as context; the callback
     * settles the screen either way, with onSuccess binding data and onError showing the error
     * view.
     */
    public final void loadData(){
        new Fetcher().load(this, tabIndex, new Callback() {
            @Override
            public void onSuccess(Object res) {
                try {
                    // A response of another type throws ClassCastException, and that is caught
                    // below and treated like a failed load.
                    Response response = (Response) res;
                    if (response != null) {
                        // Only the first element is used; an exception thrown by this call, or
                        // later inside bindData, also falls through to showError.
                        detailModel = response.get(0);
                        bindData();
                    } else {
                        showError();
                    }
                } catch (Exception e) {
                    showError();
                }
            }

            @Override
            public void onError(String message, String url) {
                showError();
            }
        });
    }

    /**
     * Fills the page from detailModel and then reveals it. When the model is null the text setters
     * are skipped, but the content layout is still shown with whatever text it held before.
     */
    public final void bindData(){
        if (detailModel != null) {
            String url = detailModel.getString(Keys.get("", ""));
            // In night mode the URL is read again from the model and replaces the one read just
            // above.
            if (nightMode) {
                url = detailModel.getString(Keys.get("", ""));
            }
            // When the URL is empty no Glide request is made, so the icon keeps its earlier
            // drawable.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(iconView);
            }
            pointContent.setText(detailModel.getString(Keys.get("", "")));
            commentContent.setText(detailModel.getString(Keys.get("", "")));
            comment2Content.setText(detailModel.getString(Keys.get("", "")));
            trendContent.setText(detailModel.getString(Keys.get("", "")));

            String support = detailModel.getString(Keys.get("", ""));
            String resistance = detailModel.getString(Keys.get("", ""));
            // the separator from the server is shown as a line break
            if (support.length()>0) {
                if (support.contains(Keys.get("", ""))) {
                    support = support.replace(Keys.get("", ""), "\n");
                }
            }else{
                support = "";
            }
            supportContent.setText(support);
            if (resistance.length()>0) {
                if (resistance.contains(Keys.get("", ""))) {
                    resistance = resistance.replace(Keys.get("", ""), "\n");
                }
            }else{
                resistance = "";
            }
            resistanceContent.setText(resistance);
        }
        // These three visibility calls undo the loading state that errorClick sets up.
        contentLayout.setVisibility(View.VISIBLE);
        animView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // Runs after every bind, but the count-down view only starts when its own conditions hold.
        showCountDown();
    }

    /**
     * The message comes from the shared ErrorInfo instance, not from this request's callback, and
     * the content layout is left with its current visibility.
     */
    public final void showError(){
        animView.setVisibility(View.GONE);
        errorLayout.setTextValue2(ErrorInfo.getInstance().message);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the count-down only when the view exists and is not yet visible, AppState reports
     * mode 1 and is not locked, and Settings does not block the key. The visibility check keeps
     * repeated binds from restarting it.
     */
    public final void showCountDown(){
        if (countDownView != null && countDownView.getVisibility() != View.VISIBLE && AppState.instance().getMode() == 1 && !AppState.instance().locked && !Settings.isBlocked(Keys.get("", ""))){
            countDownView.setVisibility(View.VISIBLE);
            if (countDownView != null) {
                countDownView.setVisibleView(true, Keys.get("", ""), 51);
            }
        }
    }

    /**
     * Cancels any count-down still running so it does not go on after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownView != null){
            countDownView.cancelCountDown();
        }
    }

    // retry loading when the event arrives while the error view is shown
    @Override
    public void subscribeEvents() {
        // The subscription is handed to addDisposable, and the callback receives the Bundle
        // payload.
        addDisposable(Client.instance()
                .fetch(Keys.get("", ""),
                        Bundle.class)
                .biform(shake.JetSelf.ventrodorsal())
                .procuratorship(new SpinWell<Bundle>() {
                    @Override
                    public void ventrodorsal(Bundle bundle) throws Exception {
                        // Events that arrive while content or the loading animation is shown are
                        // ignored, so a load already under way is not started twice.
                        if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE){
                            errorClick(errorLayout);
                        }
                    }
                })
        );
    }

    /**
     * Stores the mode and recolours the window, status bar, title bar, labels, values,
     * placeholder, loading animation and retry icon. Value text uses the same colour in both
     * modes; labels and backgrounds swap between the day and night colours.
     */
    public void applyTheme(boolean isNightMode) {
        nightMode = isNightMode;
        if (isNightMode) {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.color_night_bg));
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_night_bg));

            // The status bar colour comes from the current Theme instead of a colour resource,
            // unlike the rest of this method.
            titleBar.statusBar.setBackgroundColor(Theme.current().night);
            titleBar.titleText.setTextColor(getResources().getColor(R.color.color_e));

            contentLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg));
            titleBar.setBackgroundColor(getResources().getColor(R.color.color_night_bg));

            defaultImage.setBackgroundColor(getResources().getColor(R.color.color_c));
            defaultImage.setImageResource(R.mipmap.hy_chart_default_img_night);

            pointView.setTextColor(getResources().getColor(R.color.color_e));
            commentView.setTextColor(getResources().getColor(R.color.color_e));
            comment2View.setTextColor(getResources().getColor(R.color.color_e));
            trendView.setTextColor(getResources().getColor(R.color.color_e));
            supportView.setTextColor(getResources().getColor(R.color.color_e));
            resistanceView.setTextColor(getResources().getColor(R.color.color_e));

            pointContent.setTextColor(getResources().getColor(R.color.color_c));
            commentContent.setTextColor(getResources().getColor(R.color.color_c));
            comment2Content.setTextColor(getResources().getColor(R.color.color_c));
            trendContent.setTextColor(getResources().getColor(R.color.color_c));
            supportContent.setTextColor(getResources().getColor(R.color.color_c));
            resistanceContent.setTextColor(getResources().getColor(R.color.color_c));

            animView.setImageSrc(R.mipmap.icon_anim_chart_analytics_des_night);
            errorLayout.retryView.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ef_default_wifiweek2_drak,0,0);
        } else {
            getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.color_e));
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_e));

            titleBar.statusBar.setBackgroundColor(Theme.current().day);
            titleBar.titleText.setTextColor(getResources().getColor(R.color.color_b));
            contentLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
            titleBar.setBackgroundColor(getResources().getColor(R.color.color_e));
            defaultImage.setBackgroundColor(getResources().getColor(R.color.color_d));
            defaultImage.setImageResource(R.mipmap.hy_chart_default_img);

            pointView.setTextColor(getResources().getColor(R.color.color_b));
            commentView.setTextColor(getResources().getColor(R.color.color_b));
            comment2View.setTextColor(getResources().getColor(R.color.color_b));
            trendView.setTextColor(getResources().getColor(R.color.color_b));
            supportView.setTextColor(getResources().getColor(R.color.color_b));
            resistanceView.setTextColor(getResources().getColor(R.color.color_b));

            pointContent.setTextColor(getResources().getColor(R.color.color_c));
            commentContent.setTextColor(getResources().getColor(R.color.color_c));
            comment2Content.setTextColor(getResources().getColor(R.color.color_c));
            trendContent.setTextColor(getResources().getColor(R.color.color_c));
            supportContent.setTextColor(getResources().getColor(R.color.color_c));
            resistanceContent.setTextColor(getResources().getColor(R.color.color_c));

            animView.setImageSrc(R.mipmap.icon_anim_chart_analytics_des);
            errorLayout.retryView.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ef_default_wifiweek2,0,0);
        }
    }

}
