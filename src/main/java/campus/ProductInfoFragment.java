/*
 * Shows one product's information as seven collapsible sections under tappable headings, or an
 * empty-state panel instead. newInstance packs the product id, type and first-load flag into
 * arguments, and the setArguments override copies them into fields. refresh is the single builder:
 * it runs the first time the fragment becomes visible, on a night-mode change while visible, on
 * setProduct after the first load, and when the Api request in loadData returns a non-null Bundle.
 * It chooses between an empty panel with a login link when the session count is zero, a plain
 * empty message when the product's flag equals 3, and sections filled by a fresh ProductInfoBinder
 * otherwise. The nightMode field is shared by applyTheme, both empty-state methods and the binder.
 */
package campus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import great.ResultCallback;

import hyh.ph.bn.R;

import anger.Navigator;
import anger.Session;
import art.ResUtils;
import court.BaseFragment;
import chart.ProductInfoBinder;
import for_.Product;
import glance.ProductManager;
import idea.Api;
import resemble.Keys;
import shake.Threads;
import story.ThemeConfig;

public class ProductInfoFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Set through onNightMode and applyTheme; read when colouring the empty subtitle and passed to
     * each new binder in refresh.
     */
    public boolean nightMode;
    public View contentLayout,rootLayout;
    /**
     * title1 to title7 toggle the section of the same number. title8 has no click listener and is
     * only recoloured in applyTheme.
     */
    public TextView title1;
    public TextView title2;
    public TextView title3;
    public TextView title4;
    public TextView title5;
    public TextView title6;
    public TextView title7;
    public TextView title8;
    /**
     * Each sectionN container sits under titleN and is refilled by the binder on every non-empty
     * refresh.
     */
    public LinearLayout section1Container;
    public LinearLayout section2Container;
    public LinearLayout section3Container;
    public LinearLayout section4Container;
    public LinearLayout section5Container;
    public LinearLayout section6Container;
    public LinearLayout section7Container;
    /**
     * productId and type come from the arguments or from setProduct, and are read only when
     * refresh builds a binder.
     */
    public int productId;
    public int type;
    public Context context;
    /**
     * Stays true until the first refresh driven by visibility or a night-mode change; while true,
     * setProduct stores values without refreshing. The argument passed to newInstance can make it
     * start false.
     */
    public boolean firstLoad = true;// 是否是第一次加载
    /**
     * Last value given to setUserVisibleHint; onNightMode refreshes only while this is true.
     */
    public boolean userVisible = false;// fragment可见性
    /**
     * Replaced by a new binder on every refresh that shows content.
     */
    public ProductInfoBinder presenter;
    public View emptyTitleLayout;
    public TextView emptyTitle;
    public TextView emptySubtitle;

    /**
     * Locks on the class. setArguments is overridden, so the three values reach the fields as soon
     * as the bundle is attached, before any view exists.
     */
    public static synchronized ProductInfoFragment newInstance(int id, int type, boolean firstLoad) {
        ProductInfoFragment fragment = new ProductInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Keys.key("", ""), id);
        bundle.putInt(Keys.key("", ""), type);
        bundle.putBoolean(Keys.key("", ""), firstLoad);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        // The result arrives on the Threads.current() scheduler. Its contents are never read: any
        // non-null Bundle triggers a rebuild. The contentLayout check skips calls that arrive
        // before initViews, because refresh touches the views.
        addSubscription(Api.instance().request(Keys.key("", ""),Bundle.class).scheduler(Threads.current())
                .subscribe(new ResultCallback<Bundle>() {
                    @Override
                    public void onResult(Bundle s) throws Exception {
                        if(null == s){
                            return;
                        }
                        if (null == contentLayout) {
                            return;
                        }
                        refresh();
                    }
                }));
    }

    @Override
    public void initViews() {
        // Cached so refresh can hand it to the binder.
        context = getActivity();
        contentLayout = rootView.findViewById(R.id.content_layout);
        rootLayout = rootView.findViewById(R.id.root_layout);
        title1 = rootView.findViewById(R.id.product_info1);
        title2 = rootView.findViewById(R.id.product_info2);
        title3 = rootView.findViewById(R.id.product_info3);
        title4 = rootView.findViewById(R.id.product_info4);
        title5 = rootView.findViewById(R.id.product_info5);
        title6 = rootView.findViewById(R.id.product_info6);
        title7 = rootView.findViewById(R.id.product_info7);
        title8 = rootView.findViewById(R.id.product_info8);
        section1Container = rootView.findViewById(R.id.product_info_sub1);
        section2Container = rootView.findViewById(R.id.product_info_sub2);
        section3Container = rootView.findViewById(R.id.product_info_sub3);
        section4Container = rootView.findViewById(R.id.product_info_sub4);
        section5Container = rootView.findViewById(R.id.product_info_sub5);
        section6Container = rootView.findViewById(R.id.product_info_sub6);
        section7Container = rootView.findViewById(R.id.product_info_sub7);
        // Only headings 1 to 7 get this listener, which matches the seven ids that onClick
        // handles.
        title1.setOnClickListener(this);
        title2.setOnClickListener(this);
        title3.setOnClickListener(this);
        title4.setOnClickListener(this);
        title5.setOnClickListener(this);
        title6.setOnClickListener(this);
        title7.setOnClickListener(this);
        // Selected means expanded, so the first tap on any heading takes the collapse branch in
        // onClick.
        title1.setSelected(true);
        title2.setSelected(true);
        title3.setSelected(true);
        title4.setSelected(true);
        title5.setSelected(true);
        title6.setSelected(true);
        title7.setSelected(true);
        emptyTitleLayout = rootView.findViewById(R.id.empty_title_layout);
        emptyTitle = rootView.findViewById(R.id.empty_title);
        emptySubtitle = rootView.findViewById(R.id.empty_subtitle);
    }

    /**
     * Example: once the fragment has been shown (firstLoad false), setProduct(42, 1) rebuilds at
     * once. Before that, the values are only stored and are used by the first visible refresh.
     */
    public void setProduct(int id,int type) {
        this.productId = id;
        this.type = type;
        if (!firstLoad) {
            refresh();
        }
    }

    /**
     * Used when the product's flag equals 3. Shows a fixed, non-clickable subtitle in the theme
     * colour and hides the content.
     */
    public final void showEmptyTitle() {
        emptySubtitle.setText(ResUtils.getString(R.string.chart_tab_des_empty2));
        if (nightMode) {
            emptySubtitle.setTextColor(getResources().getColor(R.color.color_e));
        } else {
            emptySubtitle.setTextColor(getResources().getColor(R.color.color_b));
        }
        emptySubtitle.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        emptyTitleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNightMode() {
        // Takes the global ThemeConfig value rather than a parameter, then recolours the static
        // views.
        nightMode = ThemeConfig.nightMode;
        applyTheme(nightMode);
        // The sections are rebuilt only while visible, so the new binder gets the new nightMode.
        // Clearing firstLoad stops a later visibility change from refreshing a second time.
        if(userVisible){
            refresh();
            firstLoad = false;
        }
    }

    @Override
    public void onClick(View view) {
        TextView tv = null;
        // Each branch flips one heading. If it is selected, it is deselected, its right drawable
        // becomes the down arrow and its section is hidden. Otherwise the reverse happens.
        // Example: tapping title3 twice hides section3, then shows it again.
        if(view.getId() == R.id.product_info1){
            tv = title1;
            if(title1.isSelected()){
                title1.setSelected(false);
                title1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developdown,0);
                section1Container.setVisibility(View.GONE);
            }else {
                title1.setSelected(true);
                title1.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developup,0);
                section1Container.setVisibility(View.VISIBLE);
            }
        }else if(view.getId() == R.id.product_info2){
            tv = title2;
            if(title2.isSelected()){
                title2.setSelected(false);
                title2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developdown,0);
                section2Container.setVisibility(View.GONE);
            }else {
                title2.setSelected(true);
                title2.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developup,0);
                section2Container.setVisibility(View.VISIBLE);
            }
        }else if(view.getId() == R.id.product_info3){
            tv = title3;
            if(title3.isSelected()){
                title3.setSelected(false);
                title3.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developdown,0);
                section3Container.setVisibility(View.GONE);
            }else {
                title3.setSelected(true);
                title3.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developup,0);
                section3Container.setVisibility(View.VISIBLE);
            }
        }else if(view.getId() == R.id.product_info4){
            tv = title4;
            if(title4.isSelected()){
                title4.setSelected(false);
                title4.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developdown,0);
                section4Container.setVisibility(View.GONE);
            }else {
                title4.setSelected(true);
                title4.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developup,0);
                section4Container.setVisibility(View.VISIBLE);
            }
        }else if(view.getId() == R.id.product_info5){
            tv = title5;
            if(title5.isSelected()){
                title5.setSelected(false);
                title5.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developdown,0);
                section5Container.setVisibility(View.GONE);
            }else {
                title5.setSelected(true);
                title5.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developup,0);
                section5Container.setVisibility(View.VISIBLE);
            }
        }else if(view.getId() == R.id.product_info6){
            tv = title6;
            if(title6.isSelected()){
                title6.setSelected(false);
                title6.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developdown,0);
                section6Container.setVisibility(View.GONE);
            }else {
                title6.setSelected(true);
                title6.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developup,0);
                section6Container.setVisibility(View.VISIBLE);
            }
        }else if(view.getId() == R.id.product_info7){
            tv = title7;
            if(title7.isSelected()){
                title7.setSelected(false);
                title7.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developdown,0);
                section7Container.setVisibility(View.GONE);
            }else {
                title7.setSelected(true);
                title7.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jku_small_developup,0);
                section7Container.setVisibility(View.VISIBLE);
            }
        }

        tv.isSelected();
    }

    public void refresh(){
        // A zero session count takes priority over any product state and shows the empty panel
        // with the login link.
        if(Session.instance().count() == 0){
            contentLayout.setVisibility(View.GONE);
            emptyTitleLayout.setVisibility(View.VISIBLE);
            showEmptyWithLink();
        }else {
            // A missing product (null) is not treated as empty and falls through to full content.
            Product product = ProductManager.getInstance().getItem(productId);
            // A flag of 3 shows the plain empty message and returns before any binder is built.
            if(product != null && product.getInt (Keys.key("", "")) == 3){
                showEmptyTitle();
                return;
            }
            contentLayout.setVisibility(View.VISIBLE);
            emptyTitleLayout.setVisibility(View.GONE);
            // A new binder is created each time, so productId and type changed by setProduct take
            // effect. The night mode is set before the fill calls run.
            presenter = new ProductInfoBinder(context,productId,type);
            presenter.setNightMode(nightMode);
            presenter.fillTitle1(section1Container);
            presenter.fillTitle2(section2Container);
            // The third section is filled by fillDetail. The others use the matching fillTitle
            // method.
            presenter.fillDetail(section3Container);
            presenter.fillTitle4(section4Container);
            presenter.fillTitle5(section5Container);
            presenter.fillTitle6(section6Container);
            presenter.fillTitle7(section7Container);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chart4_product_info;
    }

    /**
     * Recolours only the backgrounds, headings, title8 (with its own colour), the empty icon and
     * the subtitle. Section contents change only when refresh rebuilds them.
     */
    public void applyTheme(boolean nightMode) {
        this.nightMode = nightMode;
        if(nightMode){
            contentLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
            title1.setTextColor(getResources().getColor(R.color.color_e));
            title2.setTextColor(getResources().getColor(R.color.color_e));
            title3.setTextColor(getResources().getColor(R.color.color_e));
            title4.setTextColor(getResources().getColor(R.color.color_e));
            title5.setTextColor(getResources().getColor(R.color.color_e));
            title6.setTextColor(getResources().getColor(R.color.color_e));
            title7.setTextColor(getResources().getColor(R.color.color_e));
            title8.setTextColor(getResources().getColor(R.color.color_night_657186));
            emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.theme_chart_empty2_night,0,0);
            emptySubtitle.setTextColor(getResources().getColor(R.color.color_e));
        }else {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
            title1.setTextColor(getResources().getColor(R.color.color_b));
            title2.setTextColor(getResources().getColor(R.color.color_b));
            title3.setTextColor(getResources().getColor(R.color.color_b));
            title4.setTextColor(getResources().getColor(R.color.color_b));
            title5.setTextColor(getResources().getColor(R.color.color_b));
            title6.setTextColor(getResources().getColor(R.color.color_b));
            title7.setTextColor(getResources().getColor(R.color.color_b));
            title8.setTextColor(getResources().getColor(R.color.color_9198A9));
            emptyTitle.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.theme_chart_empty2,0,0);
            emptySubtitle.setTextColor(getResources().getColor(R.color.color_b));
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The defaults are id 0 and type 14 when a key is absent. getBoolean falls back to false,
        // so a bundle without the flag disables lazy first loading.
        productId = getArguments().getInt(Keys.key("", ""), 0);
        type = getArguments().getInt(Keys.key("", ""), 14);
        firstLoad = getArguments().getBoolean(Keys.key("", ""));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // A non-null title7 shows that initViews has run. Visibility hints can arrive before the
        // views exist, and refresh would dereference null views. The refresh happens only once,
        // while firstLoad is still true.
        if (isVisibleToUser && title7 != null) {
            if (firstLoad) {
                refresh();
                firstLoad = false;
            }
        }
    }

    public final void showEmptyWithLink() {
        // The same subtitle view serves both empty states. This version adds a clickable span and
        // a movement method.
        String text = ResUtils.getString(R.string.chart_tab_des_empty);
        if(nightMode){
            emptySubtitle.setTextColor(getResources().getColor(R.color.color_e));
        }else {
            emptySubtitle.setTextColor(getResources().getColor(R.color.color_b));
        }
        // The string must be at least two characters long, because setSpan throws for a range past
        // the end of the text.
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the linked part bold in color_k with no underline, in place of the default
                // link style.
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.color_k));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The host context must be an Activity for this cast. Navigator receives the
                // constants 203 and 3.
                Navigator.openLogin((Activity) getContext(), 203,3);
            }
        };
        // Only the first two characters, indices 0 and 1, are clickable.
        spannableString.setSpan(clickableSpan,0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptySubtitle.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        emptySubtitle.setMovementMethod(LinkMovementMethod.getInstance());
        emptySubtitle.setVisibility(View.VISIBLE);
        // The caller, refresh, hides contentLayout itself before calling this method.
        emptyTitleLayout.setVisibility(View.VISIBLE);
    }
}
