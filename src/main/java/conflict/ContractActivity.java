package conflict;

import android.widget.LinearLayout;

/** A screen that signs a contract over a web page; its tips bar above the page moves the page's progress bar. */
public abstract class ContractActivity extends BaseActivity {
    public LinearLayout signTipsLayout;
}
