package util;

import static org.junit.Assert.assertEquals;

import com.mimedor.mktapp.model.record.ReportType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The office records' texts: a record's type by name, and the length of a period in hours and minutes. */
@RunWith(RobolectricTestRunner.class)
public class RecordTextsTest {

    @Test
    public void aPeriodReadsAsHoursAndMinutesAndAnUnreadableOneAsError() {
        assertEquals("2h30min", RecordTexts.INSTANCE.formatDuration("2026/12/16 09:00", "2026/12/16 11:30"));
        assertEquals("26h5min", RecordTexts.INSTANCE.formatDuration("2026/12/15 09:00", "2026/12/16 11:05"));
        assertEquals("error", RecordTexts.INSTANCE.formatDuration("2026-12-16 09:00", "2026/12/16 11:30"));
        assertEquals("Weekly report", RecordTexts.INSTANCE.getReportTexts().get(ReportType.WEEK_REPORT));
    }
}
