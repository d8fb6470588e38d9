/*
 * A title bar whose initView looks up a title text, a menu icon, a right button and a divider
 * line, and wires clicks on the first three to the inherited clickListener. Each click passes the
 * clicked view's resource id, so one listener can tell them apart. setNightMode and setRightBtn3
 * use the looked-up views without null checks, so they rely on initView having run first. setTitle
 * is the one method that tolerates the views not being there yet.
 */
package three.percentage.tournament.dig;

import activity.OnTitleClickListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bill.collective.pretty.struggle.EnforcementFighter;

import helicopter.manager.form.eat.TitleBar;

import hyh.ph.bn.R;

import resemble.StringDecoder;

public class MenuTitleBar extends TitleBar {
    public TextView titleText;
    public ImageView menuIcon;
    public EnforcementFighter rightButton;
    public View titleLine;

    public String placeholder = StringDecoder.decode("", "");
    public int counter;
    public int level;
    public int mode = 0;
    public int productId;
    public int chartType;
    public int digits;

    public MenuTitleBar(Context context) {
        super(context);
    }

    /**
     * Layout resource this bar reports to its superclass; the views found in initView come from
     * the view the superclass builds.
     */
    @Override
    public int getLayout() {
        return R.layout.warp_common_title_bar_3;
    }

    public MenuTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setNightMode(boolean isNight) {
        super.setNightMode(isNight);
        // Only a true flag changes anything here; false leaves whatever the superclass applied and
        // does not reset the text colour, line colour or icon.
        if (isNight) {
            titleText.setTextColor(getResources().getColor(R.color.color_f));
            titleLine.setBackgroundColor(getResources().getColor(R.color.color_night_line));
            menuIcon.setImageResource(R.mipmap.open_menu_chart_b);
        }
    }

    /**
     * 设置右侧按钮图像，为 0 时隐藏按钮
     */
    public void setRightBtn3(int resId) {
        if (resId != 0) {
            rightButton.setImageResource(resId);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧按钮图像，为 null 时隐藏按钮
     */
    public void setRightBtn3(Bitmap bitmap) {
        if (bitmap != null) {
            rightButton.setImageResource(bitmap);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        // With this null check, setTitle called before initView has assigned titleText does
        // nothing instead of throwing.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public View initView(Context context) {
        View view = super.initView(context);
        titleText = view.findViewById(R.id.warp_title_bar_txt);
        menuIcon = view.findViewById(R.id.warp_title_bar_menu);
        rightButton = view.findViewById(R.id.title_right_btn3);
        titleLine = view.findViewById(R.id.warp_title_bar_line);
        // The listener is read when the click happens, not when the click handler is attached, so
        // a listener set after initView still receives clicks; with no listener, clicks are
        // ignored.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTitleClickListener listener = MenuTitleBar.this.clickListener;
                if (listener != null)
                    listener.onTitleClick(R.id.warp_title_bar_menu);
            }
        });
        // The title text reports its own id, not the menu id, so tapping the title and tapping the
        // menu icon can be handled differently.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTitleClickListener listener = MenuTitleBar.this.clickListener;
                if (listener != null)
                    listener.onTitleClick(R.id.warp_title_bar_txt);
            }
        });
        // The right button reports title_right_btn3 even while hidden by setRightBtn3, though a
        // GONE view gets no taps.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnTitleClickListener listener = MenuTitleBar.this.clickListener;
                if (listener != null)
                    listener.onTitleClick(R.id.title_right_btn3);
            }
        });
        return view;
    }
}
