/*
 * Shows an inflated error panel with a title, a button and a tips link, and lets the host supply
 * the button's action. Every constructor runs initView, which inflates the layout into this view
 * and wires both clicks. setClickListener can be called at any time afterwards, because the button
 * handler reads the field only when it is clicked.
 */
package law.object.tribe;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anger.PageNavigator;

import art.ResUtils;

import bill.sound.especially.income.CustomTextView;

import hyh.ph.bn.R;

import profile.TextFormatter;

import sudden.ClickUtils;

/**
 * <p>
 * 无网络 View
 */
public class NetErrorView extends LinearLayout {
    public TextView button;
    public CustomTextView titleView;
    public View.OnClickListener clickListener;
    public TextView tipsView;
    public Context context;

    public NetErrorView(Context context) {
        super(context);
        initView(context);
    }

    public void setTextValue(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * Puts the no_network_error3 string and a newline before the formatted text, so the title
     * shows the fixed message above the caller's detail.
     */
    public void setTextValue2(String text) {
        if (titleView != null) {
            String text2 = TextFormatter.format(text);
            titleView.setText(ResUtils.getString(R.string.no_network_error3)+"\n"+text2);
        }
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this with attachToRoot true adds the layout's children under this LinearLayout,
        // so v is this view and the lookups below search its subtree.
        View v = inflater.inflate(R.layout.net_error_view, this, true);
        this.context=context;
        button = (TextView) v.findViewById(R.id.net_error_btn);
        tipsView=(TextView)v.findViewById(R.id.errorTips2);
        titleView = (CustomTextView) v.findViewById(R.id.net_error_title);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                // Taps that ClickUtils.isFastClick reports as too quick are dropped before
                // reaching the listener; with no listener set, a tap does nothing.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick(arg0);
                }
            }
        });
        tipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The context saved in initView is cast to Activity, so this view must be created
                // with an Activity context or the tap throws ClassCastException.
                PageNavigator.openTips((Activity) context);
            }
        });

    }

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NetErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
