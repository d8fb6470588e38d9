/*
 * Gives the LoadMore base fixed resource ids: one layout plus its loading, fail and end views,
 * which paint shows or hides by status.
 */
package milk;

import hyh.ph.bn.R;

/**
 * 使用 brvah_quick_view_load_more 作为默认的加载更多布局
 */
public final class DefaultLoadMore extends LoadMore {
    @Override
    public int layoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    @Override
    public int loadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int failViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int endViewId() {
        return R.id.load_more_load_end_view;
    }
}
