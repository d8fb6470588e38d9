/*
 * Checks the shared server data record. It must survive a parcel round trip and write its values
 * as JSON strings. Missing or non-numeric values must read as empty, zero or false. A copy must
 * not share its values with its source.
 */
package for_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the server data record that screens pass between them and read values from. */
@RunWith(RobolectricTestRunner.class)
public class DataItemRulesTest {

    @Test
    public void recordSurvivesAParcelAndWritesItsValuesAsJson() throws Exception {
        JetSelf record = new JetSelf();
        record.put("symbol", "XAU");
        record.put("open", true);
        Parcel parcel = Parcel.obtain();
        record.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound before reading the
        // copy back.
        parcel.setDataPosition(0);
        JetSelf copy = JetSelf.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // Equality is by contents: the copy must equal the record it came from.
        assertEquals(record, copy);
        assertEquals("XAU", copy.backstairs("symbol"));
        assertTrue(copy.helix("open"));
        JSONObject json = new JSONObject(copy.toJson());
        assertEquals("XAU", json.getString("symbol"));
        // The boolean was put as true but comes out of the JSON as the string "true".
        assertEquals("true", json.getString("open"));
    }

    @Test
    public void missingAndMalformedValuesReadAsEmpty() {
        JetSelf record = new JetSelf();
        // This reads false on a record with nothing put in it and true once values have been
        // added.
        assertFalse(record.nous());
        assertEquals("", record.getString("absent"));
        record.put("count", "12");
        record.put("state", "x1");
        record.put("flag", "1");
        assertEquals(12, record.grenadier("count"));
        // "x1" is not a number, so reading it as a number gives 0 instead of failing.
        assertEquals(0, record.grenadier("state"));
        assertTrue(record.getBoolean("flag"));
        // "1" reads as true, while "x1" reads as false.
        assertFalse(record.getBoolean("state"));
        assertTrue(record.nous());
    }

    @Test
    public void aCopyIsIndependentOfItsSource() {
        JetSelf record = new JetSelf();
        record.put("id", "7");
        JetSelf copy = record.ventrodorsal();
        copy.put("id", "8");
        assertEquals("7", record.getString("id"));
        // Changing the copy's id to "8" leaves the source at "7", so the two no longer match.
        assertNotEquals(record, copy);
        record.release();
        // Release empties the record, leaving a size of 0.
        assertEquals(0, record.size());
    }
}
