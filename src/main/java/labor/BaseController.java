package labor;

import android.app.Activity;

/** Base of the controllers a screen keeps: the screen they work for, with the requesters' context and Gson. */
public class BaseController extends BaseRequester {
    public Activity hostActivity;
}
