package ability;

import station.maybe.could.nt.SwipeLayout;

/**
 * A screen that slides away ({@link BaseSlideActivity}) whose subclass sets up the sliding layout itself:
 * createSwipeLayout() makes it (it is laid around the content after onCreate), dismiss() slides the screen out.
 */
public class BaseActivity extends BaseSlideActivity {

    public SwipeLayout createSwipeLayout() {
        SwipeLayout layout = new SwipeLayout(this);
        swipeLayout = layout;
        return layout;
    }

    public void dismiss() {
        closePage();
    }
}
