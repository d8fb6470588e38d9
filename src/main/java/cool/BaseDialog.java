package cool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's simple dialogs. A subclass names its layout (layoutId or layoutRes) in one of
 * the layout hooks and binds its views in one of the view hooks; the content is inflated once,
 * by init() or at the latest in onCreate().
 */
public class BaseDialog extends Dialog {

    public Context context;
    public Activity activity;
    public int layoutId;
    public int layoutRes;
    public View contentView;

    public BaseDialog(Context context) {
        super(context);
        setHost(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        setHost(context);
    }

    public final void setHost(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    // layout hooks

    public void initLayout() {
    }

    public void initLayoutId() {
    }

    public void setupLayout() {
    }

    // view hooks

    public void initView(View view) {
    }

    public void initViews(View view) {
    }

    public void onViewCreated(View view) {
    }

    public void bindView(View view) {
    }

    public void init() {
        initLayout();
        initLayoutId();
        setupLayout();
        inflateContent();
    }

    public void inflateContent() {
        if (contentView != null) {
            return;
        }
        int res = layoutId != 0 ? layoutId : layoutRes;
        if (res == 0) {
            return;
        }
        contentView = LayoutInflater.from(getContext()).inflate(res, null);
        setContentView(contentView);
        initView(contentView);
        initViews(contentView);
        onViewCreated(contentView);
        bindView(contentView);
    }

    /** Full-width window at the bottom of the screen. */
    public void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView == null) {
            init();
        }
    }
}
