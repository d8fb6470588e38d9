package anger;

import hyh.ph.bn.R;

/** The tip that the pages' error views show under their title when a page could not load. */
public class ErrorTips {

    public static final ErrorTips instance = new ErrorTips();

    public String message;

    public static ErrorTips getInstance() {
        if (instance.message == null) {
            instance.message = art.AppHolder.getText(R.string.net_error_tips);
        }
        return instance;
    }
}
