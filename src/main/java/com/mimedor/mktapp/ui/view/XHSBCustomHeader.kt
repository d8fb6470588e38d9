/*
 * Header bar that inflates a title, a left image and a right image-or-text slot, then sets them up
 * from XML attributes read in init. The right slot is chosen by the xhsb_right_icon string: absent
 * or empty hides both views, "button" shows the image, and any other text is shown as the label. A
 * left tap runs the action set through setAction, or else asks the hosting BaseActivity to go
 * back. Actions can be set after inflation because the listeners read the fields only when a tap
 * happens.
 */
package com.mimedor.mktapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.mimedor.mktapp.R
import constant.BaseActivity
import operating.HeaderViews

class XHSBCustomHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        LinearLayout(context, attrs, defStyle) {
    /**
     * Override for the left tap; while null, the tap falls back to BaseActivity.handleBack.
     */
    private var action: (() -> Unit)? = null
    private var views: HeaderViews? = null
    /**
     * Shared by the right image and the right text, so either view triggers the same callback.
     */
    private var headerBtnAction: (() -> Unit)? = null

    init {
        // The layout is attached to this LinearLayout at once, so views is set before any
        // attribute is applied.
        views = HeaderViews.inflate(LayoutInflater.from(context), this, true)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.XHSBCustomHeader)
        views?.title?.text = ta.getText(R.styleable.XHSBCustomHeader_xhsb_headerTitle)
        // The left image stays visible when the attribute is omitted.
        val showLeft = ta.getBoolean(R.styleable.XHSBCustomHeader_xhsb_show_left, true)
        val rightContent = ta.getString(R.styleable.XHSBCustomHeader_xhsb_right_icon)
        if (showLeft) {
            views?.leftImage?.visibility = View.VISIBLE
        } else {
            views?.leftImage?.visibility = View.GONE
        }
        if (rightContent.isNullOrEmpty()) {
            views?.rightImage?.visibility = View.GONE
            views?.rightText?.visibility = View.GONE
        } else if (rightContent == "button") {
            views?.rightImage?.visibility = View.VISIBLE
            views?.rightText?.visibility = View.GONE
        } else {
            views?.rightImage?.visibility = View.GONE
            views?.rightText?.visibility = View.VISIBLE
            views?.rightText?.text = rightContent
        }
        views?.rightImage?.setOnClickListener { headerBtnAction?.invoke() }
        views?.rightText?.setOnClickListener { headerBtnAction?.invoke()}
        views?.leftImage?.setOnClickListener {
            action?.let {
                action?.invoke()
            }?:run{
                (context as BaseActivity).handleBack()
            }
        }
        // The TypedArray is recycled only after every attribute has been read.
        ta.recycle()
    }

    fun performLeftClick() {
        // Runs the same listener as a real tap, including the handleBack fallback.
        views?.leftImage?.performClick()
    }

    fun setAction(specifyAct: () -> Unit) {
        this.action = specifyAct
    }

    fun setHeaderBtnAction(specifyAct: () -> Unit) {
        this.headerBtnAction = specifyAct
    }

    fun setRightImage(resId: Int) {
        views?.rightImage?.setImageResource(resId)
    }

    fun setRightImageVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden image gives up its space in the bar.
        views?.rightImage?.visibility= if (visible) View.VISIBLE else View.GONE
    }

    fun setTitle(content: String) {
        views?.title?.text=content
    }

}
