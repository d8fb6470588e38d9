/*
 * Formats Unix times and Dates as text through the SimpleDateFormat patterns held in the inner
 * Formats object, and keeps all of them in one zone built from an integer offset. setOffset or
 * applyOffset reaches Formats.applyZone. That method has the enclosing formatter rebuild zoneId,
 * resolves it to a TimeZone, and pushes it to every pattern and to the JVM default. The format
 * methods turn seconds or milliseconds into a Date for one pattern, so their output follows
 * whichever offset was applied last.
 */
package persuade;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import resemble.StringCipher;
import shoe.DebugLog;

public class TimeFormatter {

    public static TimeFormatter instance = null;
    public Formats formats = null;
    /**
     * Empty until updateZoneId first runs.
     */
    public String zoneId = "";

    public TimeFormatter() {
        formats = new Formats();
    }

    /**
     * Creates the shared instance on the first call and returns the same one after that; its
     * patterns stay in the JVM default zone until an offset is applied.
     */
    public static TimeFormatter getInstance() {
        if (instance == null) {
            instance = new TimeFormatter();
        }
        return instance;
    }

    public void setOffset(int offset) {
        DebugLog.log(StringCipher.decode("", "") + offset);
        formats.applyZone(offset);
    }

    public String getZoneId() {
        DebugLog.log(StringCipher.decode("", "") + zoneId);
        return zoneId;
    }

    public String formatEpochSeconds(int seconds) {
        // Widening to long before multiplying stops values above 2,147,483 seconds from
        // overflowing an int when multiplied by 1000.
        return formats.epochTime.format(new Date((long) seconds * 1000));
    }

    public String formatIso(Date date) {
        return formats.isoDateTime.format(date);
    }

    public String formatDate(Date date) {
        return formats.dateOnly.format(date);
    }

    public String formatIsoSeconds(int timeValue) {
        return formatIso(new Date(((long) timeValue) * 1000));
    }

    public String formatDateSeconds(long tx) {
        return formatDate(new Date(tx * 1000));
    }

    public String formatShortDate(Date date) {
        return formats.shortDate.format(date);
    }

    public String formatTimeOnly(Date date) {
        return formats.timeOnly.format(date);
    }

    public String formatDateTime (Date date) {
        return formats.dateTime.format(date);
    }

    public String formatDateTimeSeconds(long timeValue) {
        return formatDateTime(new Date(timeValue * 1000));
    }

    public String formatHourMinute(int timeValue) {
        return formats.hourMinute.format(new Date((long) timeValue * 1000));
    }

    public String formatShortDateMillis(long timeValue) {
        return formatShortDate(new Date(timeValue));
    }

    public String formatShortDateSeconds(long tx) {
        return formatShortDate(new Date(tx * 1000));
    }

    public void applyOffset(int offset) {
        formats.applyZone(offset);
    }

    public String formatTimeOnlyMillis(long time) {
        return formatTimeOnly(new Date(time));
    }

    /**
     * The local zoneId holds only the prefix and shadows the field. A non-negative int prints with
     * no sign, so an extra piece goes between prefix and number; a negative offset supplies its
     * own minus, so -5 yields the prefix followed by -5.
     */
    public void updateZoneId(int zoneOffset) {
        String zoneId = StringCipher.decode("", "");
        this.zoneId = zoneOffset >= 0 ? zoneId + StringCipher.decode("", "") + zoneOffset : zoneId + zoneOffset;
        DebugLog.log(StringCipher.decode("", "") + this.zoneId);
    }

    /**
     * Inner rather than static so applyZone can call updateZoneId and read the enclosing zoneId.
     */
    public class Formats {
        public SimpleDateFormat dateTime = new SimpleDateFormat(StringCipher.decode("", ""));
        public SimpleDateFormat dateOnly = new SimpleDateFormat(StringCipher.decode("", ""));
        public SimpleDateFormat timeOnly = new SimpleDateFormat(StringCipher.decode("", ""));
        public SimpleDateFormat shortDate = new SimpleDateFormat(StringCipher.decode("", ""));
        public SimpleDateFormat monthDay = new SimpleDateFormat(StringCipher.decode("", ""));
        public SimpleDateFormat isoDateTime = new SimpleDateFormat(StringCipher.decode("", ""));
        public SimpleDateFormat compact = new SimpleDateFormat(StringCipher.decode("", ""));
        public SimpleDateFormat epochTime = new SimpleDateFormat(StringCipher.decode("", ""));
        public SimpleDateFormat hourMinute = new SimpleDateFormat(StringCipher.decode("", ""));

        public void applyZone(int offset) {
            // updateZoneId must run before the lookup, because the lookup reads the zoneId it
            // writes; TimeZone.getTimeZone returns GMT for an id it cannot parse.
            updateZoneId(offset);
            DebugLog.log(StringCipher.decode("", "") + zoneId);
            // Also replaces the process-wide default time zone
            TimeZone tz = TimeZone.getTimeZone(zoneId);
            TimeZone.setDefault(tz);
            dateTime.setTimeZone(tz);
            dateOnly.setTimeZone(tz);
            timeOnly.setTimeZone(tz);
            shortDate.setTimeZone(tz);
            monthDay.setTimeZone(tz);
            isoDateTime.setTimeZone(tz);
            compact.setTimeZone(tz);
            epochTime.setTimeZone(tz);
            hourMinute.setTimeZone(tz);
        }

    }

    public String format(int seconds) {
        return formatEpochSeconds(seconds);
    }
}
