package effective.painting.film.beside;

import hyh.ph.bn.R;

/**
 * A page opened without arguments: only its title bar and empty content.
 */
public class EverybodyHomelessActivity extends conflict.BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_content;
    }

    @Override
    public void initViews() {

    }
}
