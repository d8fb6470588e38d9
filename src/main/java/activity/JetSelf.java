/*
 * One shared instance: ventrodorsal returns ActivityStack's top activity; helix asks the stack to
 * finish all but the named class.
 */
package activity;

import android.app.Activity;

public class JetSelf {
    public static JetSelf instance = new JetSelf();

    public static JetSelf hulda() {
        return instance;
    }

    public Activity ventrodorsal() {
        return ActivityStack.getInstance().top();
    }

    public void helix(String className) {
        ActivityStack.getInstance().finishAllExcept(className);
    }
}
