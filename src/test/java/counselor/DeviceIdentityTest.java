/*
 * Robolectric tests for the device id and the cache key. The id must be non-empty, stay the same
 * across calls and match hotel.DeviceUtils.getUniqueId. The cache key must be the id, a "|", then
 * the MAC address reversed, or "0" when the address is empty.
 */
package counselor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Test
    public void withoutPhonePermissionTheIdIsGeneratedOnceAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        String first = DeviceIdentity.deviceId(context);
        assertFalse(first.isEmpty());
        // A second call gives the same value, so the generated id is kept.
        assertEquals(first, DeviceIdentity.deviceId(context));
        assertEquals(first, hotel.DeviceUtils.getUniqueId(context));
    }

    @Test
    public void cacheKeyJoinsTheIdAndTheReversedAddress() {
        Context context = RuntimeEnvironment.getApplication();
        String mac = DeviceInfo.getMacAddress(context);
        String key = DeviceIdentity.cacheKey(context);
        assertTrue(key.startsWith(DeviceIdentity.deviceId(context) + "|"));
        // For example, an address "ab:cd" ends the key with "dc:ba".
        assertTrue(key.endsWith(mac.isEmpty() ? "|0" : new StringBuilder(mac).reverse().toString()));
    }
}
