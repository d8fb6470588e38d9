package milk;

import painting.ItemViewHolder;

/**
 * Describes the load more view: its layout, the ids of its state
 * views and the current load more status.
 */
public abstract class LoadMore {

    public int status = 1;

    /**
     * get the current load more status
     *
     * @return [status]
     */
    public int getStatus() {
        return status;
    }

    /**
     * set the load more status
     *
     * @param status [status]
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * return the layout id of load more view
     */
    public abstract int layoutId();

    /**
     * Loading view
     */
    public abstract int loadingViewId();

    /**
     * Load fail view
     */
    public abstract int failViewId();

    /**
     * Load end view, you can return 0
     */
    public abstract int endViewId();



    public void paint(ItemViewHolder view) {
        // status 1 flags no view; 2, 3 and 4 flag the loading, fail and end view
        switch (status) {
            case 1:
                paintLoading(view, false);
                paintFailView(view, false);
                paintEndView(view, false);
                break;
            case 2:
                paintLoading(view, true);
                paintFailView(view, false);
                paintEndView(view, false);
                break;
            case 4:
                paintLoading(view, false);
                paintFailView(view, false);
                paintEndView(view, true);
                break;
            case 3:
                paintLoading(view, false);
                paintFailView(view, true);
                paintEndView(view, false);
                break;
        }
    }

    public final void paintLoading(ItemViewHolder view, boolean gone) {
        view.paint(loadingViewId(), gone);
    }

    public final void paintFailView(ItemViewHolder view, boolean gone) {
        view.paint(failViewId(), gone);
    }

    public final void paintEndView(ItemViewHolder view, boolean gone) {
        if (endViewId() != 0) {
            view.paint(endViewId(), gone);
        }
    }

    public boolean endDone = false;
    public final boolean isEndDone() {
        if (endViewId() == 0)  return true;
        return endDone;
    }

}
