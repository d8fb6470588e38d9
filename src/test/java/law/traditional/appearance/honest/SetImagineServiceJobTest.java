/*
 * Asks the package manager, which Robolectric loads from the app's manifest, for services in the
 * app's own package that handle the action cn.jiguang.user.service.action. It expects exactly one,
 * SetImagineService. A second service declaring that action, or a missing intent filter, fails the
 * size check.
 */
package law.traditional.appearance.honest;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push SDK finds the app's own common service by its action in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class SetImagineServiceJobTest {

    @Test
    public void thePushSdksServiceActionFindsTheAppsCommonService() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so services in other packages with the same
        // action are not counted.
        Intent intent = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
        assertEquals(1, found.size());
        assertEquals(SetImagineService.class.getName(), found.get(0).serviceInfo.name);
    }
}
