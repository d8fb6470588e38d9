/*
 * Ties an edit field to a clear button found under the same root view: the button is shown only
 * while the field has focus and non-blank text, and clicking it empties the field. Text changes
 * also switch the field between two text sizes and, if enabled, fake bold. Events go to an
 * optional Handler as empty messages with fixed codes. attach builds the helper from the field's
 * parent and registers it as the field's TextWatcher; the constructor alone does not watch text.
 */
package tourist;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import bill.wealth.dry.stupid.LawsuitMaker;

/**
 * 带删除图标的EditText helper
 */
public class JetSelf implements TextWatcher {
    public ImageView clearButton = null;// 删除按钮
    public LawsuitMaker editText = null;
    public View rootView;
    public Handler handler;// 额外的事件回调


    public JetSelf(View view, int resEditTextId, int resClearId, Handler handler) {
        this.handler = handler;
        this.rootView = view;
        bindViews(resEditTextId, resClearId);
    }

    public final void bindViews(int resEditTextId, int resClearId) {
        if (rootView == null) {
            return;
        }

        // findViewById searches rootView and its descendants and returns the first view with this
        // id.
        editText = rootView.findViewById(resEditTextId);
        if (editText == null) {
            return;
        }
        if (!(editText instanceof EditText)) {
            return;
        }

        // The listener reads clearButton only when focus changes, and by then it has been assigned
        // below.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == editText) {
                    if (hasFocus && editText.getText().toString().trim().length() > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                    if (handler != null) {
                        // Codes used here: 100303 when focus is gained, 100304 when it is lost,
                        // 100301 after a clear click, and 100302 after any text change.
                        handler.sendEmptyMessage(hasFocus ? 100303 : 100304);
                    }
                }
            }
        });

        clearButton = rootView.findViewById(resClearId);
        if (clearButton == null) {
            return;
        }
        clearButton.setVisibility(View.GONE);// 默认隐藏
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearButton == v) {// 完全可以不用比较，绑定的就是当前按钮
                    // setText runs the TextWatcher callbacks at once, so afterTextChanged hides
                    // the button and sends 100302 before 100301 is sent here.
                    editText.setText("");
                    if (handler != null) {
                        handler.sendEmptyMessage(100301);
                    }
                }
            }
        });
    }

    /**
     * 不需要额外事件回调时使用
     */
    public static JetSelf attach(EditText editText, int resClearId) {
        return attach(editText, resClearId, null);
    }

    /**
     * 以编辑框的父View为根，绑定编辑框和删除按钮，并监听文字变化
     */
    public static JetSelf attach(EditText editText, int resClearId, Handler handler) {
        // null is returned when there is no field or the field has no parent yet, so callers must
        // check the result.
        if (editText == null || editText.getParent() == null) {// editText 控件没有父View
            return null;
        }
        // getParent returns a ViewParent, and the cast takes it to be a View.
        View rootView = (View) editText.getParent();
        JetSelf helper = new JetSelf(rootView, editText.getId(), resClearId, handler);
        if (helper.editText != null) {
            helper.editText.addTextChangedListener(helper);
        }
        return helper;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because the text is trimmed, whitespace-only text such as "  " counts as empty: the
        // button is hidden and the helix size is used.
        if (editText.hasFocus() && this.editText.getText().toString().trim().length() > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }

        if (this.editText.getText().toString().trim().length() > 0) {
            // Non-blank text uses the lanital size; fake bold is switched only when the field's
            // imprudent flag is set.
            editText.setTextSize(editText.lanital);// 设置编辑框文字大小
            if (editText.imprudent) {
                editText.getPaint().setFakeBoldText(true);
            }
        } else {
            editText.setTextSize(editText.helix);
            if (editText.imprudent) {
                editText.getPaint().setFakeBoldText(false);
            }
        }

        if (this.handler != null) {// 向外发送消息
            this.handler.sendEmptyMessage(100302);// 文字改变
        }
    }
}
