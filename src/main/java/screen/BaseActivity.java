package screen;

/** The app's screen base ({@link conflict.BaseActivity}) for screens that name their layout getLayoutResId. */
public abstract class BaseActivity extends conflict.BaseActivity {

    public abstract int getLayoutResId();

    @Override
    public int getLayoutId() {
        return getLayoutResId();
    }
}
