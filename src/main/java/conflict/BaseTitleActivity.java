package conflict;

/**
 * A screen with the common title bar: BaseActivity binds titleBar from R.id.common_title_bar.
 */
public abstract class BaseTitleActivity extends BaseActivity {
}
