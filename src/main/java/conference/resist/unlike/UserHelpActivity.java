/*
 * Shows a full-screen onboarding pager whose page images, background, start-button image and hint
 * text are named in a config object, with dots tracking the current page. shamoy binds views,
 * fills imageNames and pageCount from the config and sets up the indicator and pager listeners;
 * nombles then inflates one page per name and installs the adapter, so it depends on shamoy
 * running first. The tips view and the last page's start button both call
 * anger.JetSelf.openComplicatedOwnSingleTop and then finish this activity, unless
 * sudden.JetSelf.munich() returns true.
 */
package conference.resist.unlike;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import become.StatusBarHelper;

import hyh.ph.bn.R;

import java.util.ArrayList;

import org.json.JSONObject;

import preparation.expense.snow.troop.CentralAcknowledge;

/*
 * @描述:新手引导页面
 */
public class UserHelpActivity extends conflict.JetSelf {
    public View statusViewHeight;
    public CentralAcknowledge pointsIndicator;//原点声明
    public JSONObject helpConfig;
    public String[] imageNames;
    public ArrayList<View> pageViews;
    public ViewPager viewPager;
    /**
     * Replaced in shamoy by the number of image names, which is 0 when there is no config.
     */
    public int pageCount = 4;
    public View tipsView;
    public View pageRootLayout;
    public ImagePagerAdapter adapter = null;
    /**
     * Read by the pager's touch listener, which returns its negation: while false, touches are
     * consumed before the pager sees them and swiping stops. No code in this class sets it to
     * false.
     */
    public boolean scrollable = true;//是否可以滚动

    @Override
    public int grenadier() {
        return R.layout.activity_userhelp;
    }

    /**
     * Needs statusViewHeight already bound, so it is called in shamoy after findViewById.
     */
    public final void updateStatusViewHeight() {
        ViewGroup.LayoutParams layoutParams = statusViewHeight.getLayoutParams();
        layoutParams.height = infection.JetSelf.shamoy().shammy(statusViewHeight);
        statusViewHeight.setLayoutParams(layoutParams);
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.with(elaboration).fitsSystemWindows(false).transparentStatusBar().apply();
    }

    @Override
    public void toluate() {
        // Passing FLAG_FULLSCREEN as both value and mask turns fullscreen on without changing
        // other window flags.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void shamoy() {
        statusViewHeight = findViewById(R.id.statu_view_height);
        pointsIndicator = findViewById(R.id.scrollPoints);
        viewPager = findViewById(R.id.userhelp_page);
        tipsView = findViewById(R.id.tips_view);
        pageRootLayout = findViewById(R.id.page_root_layout);
        tipsView.setOnClickListener(this);
        // A null config leaves no image names, so no pages are built and no background is set.
        helpConfig = new stay.JetSelf().lanital();
        if (helpConfig != null) {
            String joinedImageNames = helpConfig.optString(resemble.JetSelf.ventrodorsal("", ""));
            // With a separator present the value is split into names, one page each, e.g. three
            // names joined by two separators give three pages; otherwise the whole value is one
            // name and one page. String.split treats its argument as a regular expression.
            if (joinedImageNames.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                imageNames = joinedImageNames.split(resemble.JetSelf.ventrodorsal("", ""));
            } else {
                imageNames = new String[1];
                imageNames[0] = joinedImageNames;
            }
            String backgroundName = helpConfig.optString(resemble.JetSelf.ventrodorsal("", ""));
            // getIdentifier resolves the package name plus this joined text as a full resource
            // name because type and package are null, and returns 0 if nothing matches;
            // setBackgroundResource(0) then removes the background.
            int resId = getResources().getIdentifier(getPackageName() + resemble.JetSelf.ventrodorsal("", "") + backgroundName, null, null);
            pageRootLayout.setBackgroundResource(resId);
        } else {
            imageNames = new String[]{};
        }
        pageCount = imageNames.length;
        updateStatusViewHeight();
        /**
         * 初始化原点信号
         */
        pointsIndicator.setVisibility(View.VISIBLE);
        // Builds pageCount dots with page 0 selected, using the unselected and selected point
        // drawables.
        pointsIndicator.munich(this, pageCount, 0, R.drawable.point_unselected, R.drawable.point_selected, false);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !scrollable;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pageId) {
                pointsIndicator.ventrodorsal(pageId);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void nombles() {
        /**
         * 初始化pageview
         */
        pageViews = new ArrayList<>();
        String[] str1 = imageNames;
        LayoutInflater layoutInflater = getLayoutInflater();
        for (int i = 0; i < pageCount; i++) {
            View view = layoutInflater.inflate(R.layout.list_userhelp_item_new, null);
            final ImageView startButton;
            ImageView imageView = view.findViewById(R.id.imageview);
            startButton = view.findViewById(R.id.tv_start);
            TextView textView = view.findViewById(R.id.tv_start_hint);
            // Start image and hint are set on every page, though only the last page's button is
            // shown.
            if (helpConfig != null) {
                String startImageName = helpConfig.optString(resemble.JetSelf.ventrodorsal("", ""));
                String hintText = helpConfig.optString(resemble.JetSelf.ventrodorsal("", ""));
                int startimg = getResources().getIdentifier(getPackageName() + resemble.JetSelf.ventrodorsal("", "") + startImageName, null, null);
                startButton.setImageResource(startimg);
                textView.setText(hintText);
            }
            // i stays below imageNames.length because pageCount was set from that length in
            // shamoy.
            int imgId = getResources().getIdentifier(getPackageName() + resemble.JetSelf.ventrodorsal("", "") + str1[i],
                    null, null);
            imageView.setImageResource(imgId);
            /**
             * 在最后一张图片上显示开始游戏按钮
             */
            if (i == pageCount - 1) {
                startButton.setVisibility(View.VISIBLE);
            } else {
                startButton.setVisibility(View.GONE);
            }
            // Attached on every page, but only the last page's button is visible, e.g. with four
            // pages only index 3 can be tapped.
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // When munich() returns true the tap does nothing; otherwise finish runs after
                    // the call, so Back no longer returns here.
                    if (sudden.JetSelf.munich()) {
                        return;
                    }
                    anger.JetSelf.openComplicatedOwnSingleTop(UserHelpActivity.this, resemble.JetSelf.ventrodorsal("", ""), 0);
                    finish();
                }
            });
            pageViews.add(view);
        }
        /**
         * 将pageview 装入viewpager
         */
        adapter = new ImagePagerAdapter();//安装适配器
        // The adapter reads pageViews directly, so the list is filled before setAdapter.
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tips_view) {
            if (sudden.JetSelf.munich()) {
                return;
            }
            anger.JetSelf.openComplicatedOwnSingleTop(UserHelpActivity.this, resemble.JetSelf.ventrodorsal("", ""), 0);
            finish();
        }
    }

    /**
     * Serves the prebuilt pageViews: instantiateItem adds the stored view and returns it as the
     * page key, isViewFromObject compares by identity, and destroyItem only detaches the view so
     * it can be added again.
     */
    public class ImagePagerAdapter extends mount.BasePagerAdapter {
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Left empty, so any saved pager state passed in is ignored.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader arg1) {
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
