/*
 * Renders a horizontally scrolling strip of step tabs, one per ViewPager page, each a vertical
 * LinearLayout with an icon at index 0 and a title at index 1. setViewPager needs an adapter,
 * registers PageChangeListener and calls populateTabs, which builds every tab through createTab
 * and addTab. currentPosition splits the tabs into earlier ones with the check-in icon, the
 * current one and later ones. It and the layout params are read while tabs are built, so
 * setCurrentPosition and setOnIsAverageWeight must come before setViewPager to affect the first
 * icons and widths. Page scrolling then moves the strip through scrollToTab, and selectedPosition
 * is kept across state saves by SavedState.
 */
package target.reservation.football.gang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import hyh.ph.bn.R;

import infection.JetSelf;

public class SlipTelevision extends HorizontalScrollView {
    public LinearLayout tabContainer;
    public final PageChangeListener pageChangeListener = new PageChangeListener();
    public int selectedPosition = 0;
    public boolean averageWeight = true;
    public ViewPager viewPager;
    public int pageCount;
    /**
     * Left margin kept before the scrolled-to tab; given in dp here and turned into pixels in the
     * constructor.
     */
    public int scrollOffset = 52;
    /**
     * Given in sp here, turned into pixels in the constructor, then applied with unit 0 (pixels)
     * in createTab.
     */
    public int textSize = 14;
    public int textColor = 0xFF666666;
    public Typeface typeface = null;
    public int textStyle = Typeface.NORMAL;

    public LinearLayout.LayoutParams wrapParams;
    public LinearLayout.LayoutParams equalParams;
    public LinearLayout.LayoutParams longTitleParams;
    public int lastScrollX = 0;

    public Context context;

    public SlipTelevision(Context context) {
        this(context, null);
    }

    public SlipTelevision(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlipTelevision(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setFillViewport(true);
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.addView(tabContainer);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Example: at density 2 and font scale 1, scrollOffset becomes 104 px and textSize 28 px.
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
        wrapParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Weighted params share the strip width among tabs: a 1.0 tab next to a 1.2 tab takes
        // about 45% against 55%.
        equalParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        longTitleParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.2f);
    }
    /**
     * Progress marker: tabs before it show the check-in icon and ignore clicks; it is read when
     * tabs are created and again by updateTabs.
     */
    public int currentPosition = 0;

    /**
     * Restyles every existing tab, and the selected index wins over the progress rule, so a
     * selected tab before currentPosition still shows the select icon. It expects each child to be
     * a LinearLayout with an ImageView first and a TextView second, as createTab builds them.
     */
    public void updateTabs(int selectedPosition) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) tabContainer.getChildAt(i);
            ImageView imageView = (ImageView) linearLayout.getChildAt(0);
            TextView textView = (TextView) linearLayout.getChildAt(1);
            if (i == selectedPosition) {
                imageView.setImageResource(R.mipmap.rt_activity_level_select);
            } else if (i < currentPosition) {
                imageView.setImageResource(R.mipmap.rt_activity_level_checkin);
            } else {
                imageView.setImageResource(R.mipmap.rt_activity_level_nomal);
            }

            if (selectedPosition == i) {
                // setTextSize(float) uses sp, so this replaces the pixel size set in createTab
                // with 13 sp on every tab.
                textView.setTextSize(13);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextColor(getResources().getColor(R.color.color_2222222));
            } else {
                textView.setTextSize(13);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setTextColor(getResources().getColor(R.color.color_c));
            }
        }
    }

    public final void addTab(final int position, View view) {
        view.setFocusable(true);
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Clicks on tabs before currentPosition are ignored; otherwise the ViewPager
                // changes page and its listener then scrolls the strip.
                if (position >= currentPosition) {
                    viewPager.setCurrentItem(position);
                }
            }
        });
        view.setPadding(0, 0, 0, 0);
        // Titles longer than two characters get the 1.2 weight while averageWeight holds. The
        // adapter must return a non-null title for each position, because toString is called on
        // it.
        if (viewPager.getAdapter().getPageTitle(position).toString().length() > 2) {
            // position is used as the child index, which matches the append order in populateTabs.
            tabContainer.addView(view, position, averageWeight ? longTitleParams : wrapParams);
        } else {
            tabContainer.addView(view, position, averageWeight ? equalParams : wrapParams);
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void populateTabs() {
        // Rebuilds from scratch, so repeated calls do not duplicate tabs.
        tabContainer.removeAllViews();
        pageCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < pageCount; i++) {
            createTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        }
        // Tab positions are known only after layout, so the first scroll to the current page waits
        // for one global layout pass and then unregisters itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                selectedPosition = viewPager.getCurrentItem();
                updateScroll(SlipTelevision.this, selectedPosition, 0);
            }
        });
    }

    public final void scrollToTab(int tabPosition, int positionOffsetPixels) {
        // With no tabs, getChildAt would return null, so nothing is scrolled.
        if (pageCount == 0) {
            return;
        }
        int newScrollX = tabContainer.getChildAt(tabPosition).getLeft() + positionOffsetPixels;
        // Only the first tab at rest keeps its own left edge; otherwise the target is kept
        // scrollOffset px from the left. Example: left 300, offset 0 and scrollOffset 104 give
        // scrollX 196.
        if (tabPosition > 0 || positionOffsetPixels > 0) {
            newScrollX -= scrollOffset;
        }
        // Skips scrollTo when the target has not changed, as on repeated callbacks for the same
        // spot.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    public final void createTab(final int position, String title) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // This height and the padding below are multiplied by the factor from
        // JetSelf.shamoy().backstairs(context).
        imageView.setMinimumHeight((int) (24 * JetSelf.shamoy().backstairs(context)));
        // Same three-way icon rule as updateTabs, except that here currentPosition, not the
        // selection, picks the select icon.
        if (position < currentPosition) {
            imageView.setImageResource(R.mipmap.rt_activity_level_checkin);
        } else if (position == currentPosition) {
            imageView.setImageResource(R.mipmap.rt_activity_level_select);
        } else {
            imageView.setImageResource(R.mipmap.rt_activity_level_nomal);
        }
        linearLayout.addView(imageView);


        TextView textView = new TextView(getContext());
        textView.setPadding(0, (int) (4 * JetSelf.shamoy().backstairs(context)), 0, (int) (-2 * JetSelf.shamoy().backstairs(context)));
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel value computed in the
        // constructor.
        textView.setTextSize(0, textSize);
        textView.setTypeface(typeface, textStyle);
        textView.setTextColor(textColor);
        linearLayout.addView(textView);
        addTab(position, linearLayout);
    }

    public static void updateScroll(SlipTelevision television, int position, int positionOffsetPixels) {
        television.scrollToTab(position, positionOffsetPixels);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState built by onSaveInstanceState; only selectedPosition comes back,
        // and the tabs are not rebuilt here.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedPosition = savedState.selectedPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.selectedPosition = selectedPosition;
        return savedState;
    }

    /**
     * Only swaps the params used by later addTab calls; it neither changes averageWeight nor
     * re-lays existing tabs. With false, tabs that would be weighted get a fixed width of 200 px
     * instead.
     */
    public void setOnIsAverageWeight(boolean isAverageWeight) {
        if (isAverageWeight) {
            wrapParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            equalParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            longTitleParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.2f);
        } else {
            wrapParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            equalParams = new LinearLayout.LayoutParams(200, LayoutParams.MATCH_PARENT);
            longTitleParams = new LinearLayout.LayoutParams(200, LayoutParams.MATCH_PARENT);
        }
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // An adapter is required because populateTabs reads its count and titles at once.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException(resemble.JetSelf.ventrodorsal("", ""));
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        populateTabs();
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            selectedPosition = position;
            // The pixel offset is the page's scroll fraction times the current tab's width; for
            // example, 0.5 of a 200 px tab adds 100 px, so the strip glides between tabs.
            updateScroll(SlipTelevision.this, position, (int) (positionOffset * tabContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 0: scrolling has come to rest
            if (state == 0) {
                // Snaps to the settled page's tab with no offset, removing any leftover offset
                // from the last onPageScrolled call.
                updateScroll(SlipTelevision.this, viewPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {

        }
    }


    /**
     * Parcelable state holding the selected tab; CREATOR is the factory the framework uses to
     * rebuild it from a Parcel.
     */
    public static class SavedState extends BaseSavedState {
        public int selectedPosition;
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written after the superclass state and read back in the same order by the Parcel
            // constructor; the two must stay in step.
            dest.writeInt(selectedPosition);
        }

        public SavedState(Parcel in) {
            super(in);
            selectedPosition = in.readInt();
        }
    }
}
